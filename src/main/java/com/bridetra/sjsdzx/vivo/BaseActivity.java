/*
 * Stores the activity itself in ctx, then calls the subclass's doInit from onCreate.
 * startActivity(Class) builds an explicit intent from that stored context, so it depends on
 * onCreate having run.
 */
package com.bridetra.sjsdzx.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public abstract class BaseActivity extends Activity {
    protected Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        doInit();
    }
    
    protected abstract void doInit();

    protected void startActivity(Class<?> clas) {
        Intent intent = new Intent(ctx, clas);
        startActivity(intent);
    }

    protected void showTip(String info) {
        Toast.makeText(ctx, info, Toast.LENGTH_SHORT).show();
    }
}
