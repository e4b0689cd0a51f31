// Stand-in for the Metaio AR SDK's AR view: camera and renderer are not rebuilt, it shows the
// channel it opens as text.
package com.metaio.cloud.plugin;

import android.content.Context;
import android.widget.TextView;

public class ARView extends TextView
{
    public ARView(Context context)
    {
        super(context);
    }

    public void openChannel(int channelId)
    {
        setText("Channel " + channelId);
    }
}
