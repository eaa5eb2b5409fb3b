/*
 * Shows a splash screen, posts a push registration id to the server when the network is up and an
 * id exists, then after a fixed delay opens MainActivity and closes itself. The delayed step is
 * kept on mHandler so onDestroy can cancel it.
 */
package com.rensavex.epl.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.Toast;

import com.rensavex.epl.GcmManager;
import com.rensavex.epl.R;
import com.rensavex.epl.modelmanager.ModelManager;
import com.rensavex.epl.network.NetworkUtility;
import com.rensavex.epl.utilities.StringUtility;

public class SplashActivity extends ActionBarActivity {
	private Handler mHandler;
	private Context self;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.fragment_splash);
		self=this;

        // if user didn't configure the API, alert them!
        if("203.0.113.10/league-eng/league/index.php/api/".equalsIgnoreCase("replace with your api link")){
            // Shown only when the configured API string equals the placeholder text, ignoring
            // case; in that case the app stays on the splash screen.
            Toast.makeText(self,"Can not load data because the API URL is not configured yet. Please follow the instruction document correctly.",Toast.LENGTH_LONG).show();
        }else{
            // get GCM registration id and post to server
            if(NetworkUtility.getInstance(self).isNetworkAvailable()){
                // Registration runs only when a network is available and GcmManager returns a
                // non-empty id; otherwise the splash continues without posting.
                String registrationId = new GcmManager(self).getRegid();
                if (!StringUtility.isEmpty(registrationId)) {
                    ModelManager.postRegistratrionId(self, registrationId);
                    Log.e("xxxxx" ,"yyyyyyyy");
                }
            }

            // The handler is bound to this thread's looper, so the runnable runs on the main
            // thread after 1500 ms.
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                    // Finishing removes the splash from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                }
            }, 1500);
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A splash closed before its delay opens nothing.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}
}
