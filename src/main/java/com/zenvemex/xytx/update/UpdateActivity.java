package com.zenvemex.xytx.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvano.xytx.quick.R;
import com.norvano.xytx.quick.SdkQuickActivity;

/**
 * The update screen. No update server is set, so it hands on to the game screen.
 */
public class UpdateActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        startActivity(new Intent(this, SdkQuickActivity.class));
        finish();
    }
}
