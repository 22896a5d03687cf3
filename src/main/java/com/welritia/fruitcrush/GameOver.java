package com.welritia.fruitcrush;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welritia.libgdxstuffs.SoundManager;

/**
 * Shown when a level is lost. Retry answers RESULT_OK, so the mode starts the same level again
 * from the saved score; Quit and back answer RESULT_CANCELED and the mode closes.
 */
public class GameOver extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_over);
		// A tap beside the dialog must not close the mode.
		setFinishOnTouchOutside(false);

		int level = getIntent().getIntExtra("level", 1);
		long score = getIntent().getLongExtra("score", 0);
		((TextView) findViewById(R.id.level_txt)).setText(getString(R.string.level_failed, level));
		((TextView) findViewById(R.id.score_txt)).setText(getString(R.string.score_value, score));

		findViewById(R.id.retry_btn).setOnClickListener(this);
		findViewById(R.id.quit_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.retry_btn){
			setResult(RESULT_OK);
			finish();
		}else if(v.getId()==R.id.quit_btn){
			setResult(RESULT_CANCELED);
			finish();
		}
		SoundManager.playSfxButton();
	}
}
