/*
 * Drives a five-star rating dialog. On creation it runs a chained intro animation that lights
 * stars one to five in turn, and after 1400 ms it resets all stars and enables clicks. A click
 * fills the stars up to the chosen one, records the score and that stars were used, and animates
 * the chosen star. When that animation ends the score is saved and the dialog is dismissed; a
 * score of 5 first opens a web address.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jalvavo.music.databinding.RatingBinding;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.music.free.online.infinity.R;

public class RatingViewModel extends BaseViewModel implements View.OnClickListener {

	/**
	 * Number of stars chosen, 1 to 5. It stays 0 until a star is clicked, and submitScore saves it
	 * as it is.
	 */
	private int score= 0;
	private Handler handler;
	private RatingBinding binding;

	public RatingViewModel(Context context, RatingBinding binding) {
		super(context);
		handler = new Handler();
		this.binding=binding;
		initStars();
	}

	/**
	 * The flag selects the mode: false continues the intro chain, true finishes a user's choice.
	 */
	public void animateStar(final ImageView v, final boolean b) {
		Animation animationScore = AnimationUtils.loadAnimation(context, R.anim.star_show);
		animationScore.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				int id = v.getId();
				// In the intro chain each finished star lights and animates the next one, so
				// iv_score1 leads on to 2, 3, 4 and 5. iv_score5 has no branch and ends the chain.
				if (!b) {
					if (id == R.id.iv_score1) {
						binding.ivScore2.setImageResource(R.drawable.star22);
						animateStar(binding.ivScore2, false);
					} else if (id == R.id.iv_score2) {
						binding.ivScore3.setImageResource(R.drawable.star33);
						animateStar(binding.ivScore3, false);
					} else if (id == R.id.iv_score3) {
						binding.ivScore4.setImageResource(R.drawable.star44);
						animateStar(binding.ivScore4, false);
					} else if (id == R.id.iv_score4) {
						binding.ivScore5.setImageResource(R.drawable.star55);
						animateStar(binding.ivScore5, false);
					}
				} else {
					AppPreferences.getInstance(context).setRateStars(score);
					// A score of 5 waits 1000 ms on the star view before dismissing and opening
					// the page; any other score dismisses at once.
					if (score == 5) {
						v.postDelayed(new Runnable() {
							@Override
							public void run() {
								DialogManager.getInstance().dismiss();
								AppUtils.openUrl(context, "https://play.google.com/store/apps/details?id=com.music.free.online.infinity");
							}
						}, 1000);
					} else {
						DialogManager.getInstance().dismiss();

					}
				}
			}
		});
		v.startAnimation(animationScore);

	}

	private void initStars() {
		binding.ivScore1.setImageResource(R.drawable.star11);
		animateStar(binding.ivScore1, false);
		// Posted on the Handler created in the constructor. The stars ignore clicks until this
		// runs, because their listeners are set only here.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				binding.ivScore1.setImageResource(R.drawable.star1);
				binding.ivScore2.setImageResource(R.drawable.star2);
				binding.ivScore3.setImageResource(R.drawable.star3);
				binding.ivScore4.setImageResource(R.drawable.star4);
				binding.ivScore5.setImageResource(R.drawable.star5);
				binding.ivScore1.setOnClickListener(RatingViewModel.this);
				binding.ivScore2.setOnClickListener(RatingViewModel.this);
				binding.ivScore3.setOnClickListener(RatingViewModel.this);
				binding.ivScore4.setOnClickListener(RatingViewModel.this);
				binding.ivScore5.setOnClickListener(RatingViewModel.this);
			}
		}, 1400);
	}

	/**
	 * Saves the current score, 0 if no star was clicked, and dismisses with no animation.
	 */
	public void submitScore(){
		AppPreferences.getInstance(context).setRateStars(score);
		DialogManager.getInstance().dismiss();
	}

	@Override
	public void onClick(View v) {
		// Each branch shows filled images for stars 1 through the clicked one and empty images for
		// the rest. For example, iv_score3 gives star11, star22, star33, star4, star5 and score 3.
		int i = v.getId();
		if (i == R.id.iv_score1) {
			binding.ivScore1.setImageResource(R.drawable.star11);
			binding.ivScore2.setImageResource(R.drawable.star2);
			binding.ivScore3.setImageResource(R.drawable.star3);
			binding.ivScore4.setImageResource(R.drawable.star4);
			binding.ivScore5.setImageResource(R.drawable.star5);
			score = 1;
			animateStar(binding.ivScore1, true);
		} else if (i == R.id.iv_score2) {
			binding.ivScore1.setImageResource(R.drawable.star11);
			binding.ivScore2.setImageResource(R.drawable.star22);
			binding.ivScore3.setImageResource(R.drawable.star3);
			binding.ivScore4.setImageResource(R.drawable.star4);
			binding.ivScore5.setImageResource(R.drawable.star5);
			score = 2;
			animateStar(binding.ivScore2, true);
		} else if (i == R.id.iv_score3) {
			binding.ivScore1.setImageResource(R.drawable.star11);
			binding.ivScore2.setImageResource(R.drawable.star22);
			binding.ivScore3.setImageResource(R.drawable.star33);
			binding.ivScore4.setImageResource(R.drawable.star4);
			binding.ivScore5.setImageResource(R.drawable.star5);
			score = 3;
			animateStar(binding.ivScore3, true);
		} else if (i == R.id.iv_score4) {
			binding.ivScore1.setImageResource(R.drawable.star11);
			binding.ivScore2.setImageResource(R.drawable.star22);
			binding.ivScore3.setImageResource(R.drawable.star33);
			binding.ivScore4.setImageResource(R.drawable.star44);
			binding.ivScore5.setImageResource(R.drawable.star5);
			score = 4;
			animateStar(binding.ivScore4, true);
		} else if (i == R.id.iv_score5) {
			binding.ivScore1.setImageResource(R.drawable.star11);
			binding.ivScore2.setImageResource(R.drawable.star22);
			binding.ivScore3.setImageResource(R.drawable.star33);
			binding.ivScore4.setImageResource(R.drawable.star44);
			binding.ivScore5.setImageResource(R.drawable.star55);
			score = 5;
			animateStar(binding.ivScore5, true);
		}
		// Recorded on every click, before the star's animation ends and the score is saved.
		AppPreferences.getInstance(context).setRateStarsUsed(true);
	}
}
