package de.cyrobex.Mobile;

import android.app.Activity;
import android.os.Bundle;

import com.metaio.cloud.plugin.ARView;

public class MetaioARActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // AndroidMetaio hands the channel id in under this extra key.
        ARView arView = new ARView(this);
        arView.openChannel(getIntent().getIntExtra("ANDROIDMETAIO.CHANNELID", 0));
        setContentView(arView);
    }
}
