package com.welritia.fruitcrush;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.welritia.libgdxstuffs.SoundManager;

/**
 * Asks whether to leave the game. Yes answers RESULT_OK and the mode closes; No and back answer
 * RESULT_CANCELED and the game resumes.
 */
public class Quit_Confirm extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quit_confirm);

		findViewById(R.id.yes_btn).setOnClickListener(this);
		findViewById(R.id.no_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.yes_btn){
			setResult(RESULT_OK);
			finish();
		}else if(v.getId()==R.id.no_btn){
			setResult(RESULT_CANCELED);
			finish();
		}
		SoundManager.playSfxButton();
	}
}
