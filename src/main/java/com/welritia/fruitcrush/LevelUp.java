package com.welritia.fruitcrush;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welritia.libgdxstuffs.PreferenceManager;
import com.welritia.libgdxstuffs.SoundManager;

/**
 * Shown when a level is won. Its button saves the level just played and the score, then answers
 * RESULT_OK so the mode starts the next level; back answers RESULT_CANCELED and the mode closes.
 */
public class LevelUp extends Activity implements View.OnClickListener {
	int level;
	long score;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_up);
		// A tap beside the dialog must not close the mode.
		setFinishOnTouchOutside(false);

		level = getIntent().getIntExtra("level", 1);
		score = getIntent().getLongExtra("score", 0);
		((TextView) findViewById(R.id.level_txt)).setText(getString(R.string.level_done, level));
		((TextView) findViewById(R.id.score_txt)).setText(getString(R.string.score_value, score));

		findViewById(R.id.next_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.next_btn){
			PreferenceManager.setLevel(level);
			PreferenceManager.setScore(score);
			setResult(RESULT_OK);
			finish();
		}
		SoundManager.playSfxButton();
	}
}
