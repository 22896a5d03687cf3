package com.welritia.fruitcrush;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * How Challenge mode is played; the close button returns to the game.
 */
public class challengeHelp extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.challenge_help);

		findViewById(R.id.close_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.close_btn){
			finish();
		}
	}
}
