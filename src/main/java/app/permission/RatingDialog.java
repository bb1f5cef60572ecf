/*
 * Drives a five-star rating dialog whose views and state live in public fields set by the caller.
 * A handler-driven intro plays the Lottie stars one after another: a message whose what is n plays
 * star n+1 and queues message n+1, until message 5 calls initStars, which also runs on the first
 * star tap. StarClickListener turns taps into the rating field and calls updateRatingView to swap
 * texts, emoji and button state; RateButtonListener, RateDismissListener and the feedback
 * listeners read rating, activity, handler and the star fields directly.
 */
package app.permission;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

import newyear.photo.frame.editor.R;

public final class RatingDialog {

    /**
     * Read by RateButtonListener and FeedbackSubmitListener for the store intent, the feedback
     * dialog, toasts and analytics.
     */
    public Activity activity;

    /**
     * feedbackIcon is shown for ratings 1 to 4 and hidden for 5; emojiView shows one image per
     * rating and plays the grow-and-fade animation on each change.
     */
    public ImageView emojiView, feedbackIcon;

    public TextView hintText, titleText, subtitleText;
    /**
     * initStars and the click listener use these views without null checks, so they must be
     * assigned before the intro runs or any star is tapped; only stopAnimation tolerates null.
     */
    public LottieAnimationView star1, star2, star3, star4, star5;

    public AppCompatButton actionButton;

    /**
     * Both animations are built on the first nonzero rating and reused for every later change.
     */
    public ScaleAnimation scaleAnimation;
    public AlphaAnimation fadeAnimation;

    public AppCompatTextView messageText;
    /**
     * Wiggles star5 when the stars are reset; it is created and started by initStars.
     */
    public ObjectAnimator rotateAnimator;
    /**
     * Built at construction with the no-argument Handler constructor, so it binds to the
     * constructing thread's Looper and a RatingDialog has to be created on a thread that has one,
     * such as the main thread.
     */
    public StarAnimationHandler handler = new StarAnimationHandler();

    /**
     * Set true by the first initStars call; later calls see it and return at once, so the reset
     * and the star5 wiggle happen at most once per instance.
     */
    public boolean started;

    // Cancels a running Lottie animation on the given star
    public static void stopAnimation(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView == null || !lottieAnimationView.isAnimating()) {
            return;
        }
        lottieAnimationView.cancelAnimation();
    }

    public static void configureStar(LottieAnimationView lottieAnimationView) {
        // Points Lottie at the anim_res/ image assets and the star JSON; a repeat count of 0 makes
        // each playAnimation run through once.
        lottieAnimationView.setImageAssetsFolder("anim_res/");
        lottieAnimationView.setAnimation("anim_star_1to4.json");
        lottieAnimationView.setRepeatCount(0);
    }

    // Stops the intro animation once and resets all stars to empty
    public static void initStars(RatingDialog ratingDialog) {
        if (!ratingDialog.started) {
            ratingDialog.started = true;
            // Stars still mid-animation are cancelled first so they cannot paint over the empty
            // images set next.
            stopAnimation(ratingDialog.star1);
            stopAnimation(ratingDialog.star2);
            stopAnimation(ratingDialog.star3);
            stopAnimation(ratingDialog.star4);
            stopAnimation(ratingDialog.star5);
            ratingDialog.star1.setImageResource(R.drawable.rate_star_empty);
            ratingDialog.star2.setImageResource(R.drawable.rate_star_empty);
            ratingDialog.star3.setImageResource(R.drawable.rate_star_empty);
            ratingDialog.star4.setImageResource(R.drawable.rate_star_empty);
            // The fifth star has its own empty drawable, which the click listener also uses
            // whenever star5 is cleared.
            ratingDialog.star5.setImageResource(R.drawable.rate_star_empty_5);
            ratingDialog.star5.setImageResource(R.drawable.rate_star_empty_5);

            // Created once per dialog; it turns star5 to -50, then 50, then back to 0 degrees over
            // 800 ms with a bounce.
            if (ratingDialog.rotateAnimator == null) {
                ratingDialog.rotateAnimator = ObjectAnimator.ofFloat(ratingDialog.star5, "rotation", 0.0f, -50.0f, 50.0f, 0.0f);
            }
            ratingDialog.rotateAnimator.setInterpolator(new BounceInterpolator());
            ratingDialog.rotateAnimator.setDuration(800L);
            ratingDialog.rotateAnimator.start();
        }
    }

    // Plays one star and schedules the next step of the intro animation
    public static void playStarAnimation(RatingDialog ratingDialog, LottieAnimationView lottieAnimationView, int i) {
        // Indexes above 5 are ignored: nothing plays and no message is queued.
        if (i <= 5) {
            lottieAnimationView.playAnimation();
            Handler handler = ratingDialog.handler;
            // The message's what equals this star's index, so the handler's case for i plays star
            // i+1; for example i = 2 plays star2 now and star3 400 ms later. Star5 (i = 5) waits
            // 1000 ms before case 5 calls initStars.
            if (i < 5) {
                handler.sendEmptyMessageDelayed(i, 400L);
            } else {
                handler.sendEmptyMessageDelayed(i, 1000L);
            }
        }
    }

    public static void updateRatingView(RatingDialog ratingDialog, Context context) {
        // A rating of 0 means nothing is selected and takes the else branch, which shows the hint
        // and disables the action button.
        int rating = ratingDialog.rating;
        if (rating != 0) {
            String title;
            String subtitle;
            String buttonText;
            String message;
            // Ratings 1 to 3 share their texts and differ only in emoji; 4 changes title and
            // subtitle but keeps the plain rate button and the feedback icon; only 5 uses the
            // store wording and hides the icon, matching RateButtonListener sending only ratings
            // above 4 to the store.
            switch (rating) {
                case 1:
                    title = context.getString(R.string.rate_msg_no);
                    subtitle = context.getString(R.string.rate_give_feedback);
                    buttonText = context.getString(R.string.rate);
                    message = context.getString(R.string.rate_the_best_we_can_get);
                    ratingDialog.feedbackIcon.setVisibility(View.VISIBLE);
                    ratingDialog.emojiView.setImageResource(R.drawable.rate_emoji_1star);
                    break;
                case 2:
                    title = context.getString(R.string.rate_msg_no);
                    subtitle = context.getString(R.string.rate_give_feedback);
                    buttonText = context.getString(R.string.rate);
                    message = context.getString(R.string.rate_the_best_we_can_get);
                    ratingDialog.feedbackIcon.setVisibility(View.VISIBLE);
                    ratingDialog.emojiView.setImageResource(R.drawable.rate_emoji_2star);
                    break;
                case 3:
                    title = context.getString(R.string.rate_msg_no);
                    subtitle = context.getString(R.string.rate_give_feedback);
                    buttonText = context.getString(R.string.rate);
                    message = context.getString(R.string.rate_the_best_we_can_get);
                    ratingDialog.feedbackIcon.setVisibility(View.VISIBLE);
                    ratingDialog.emojiView.setImageResource(R.drawable.rate_emoji_3star);
                    break;
                case 4:
                    title = context.getString(R.string.rate_like_you_too);
                    subtitle = context.getString(R.string.rate_feedback_msg);
                    buttonText = context.getString(R.string.rate);
                    message = context.getString(R.string.rate_the_best_we_can_get);
                    ratingDialog.feedbackIcon.setVisibility(View.VISIBLE);
                    ratingDialog.emojiView.setImageResource(R.drawable.rate_emoji_4star);
                    break;
                case 5:
                    title = context.getString(R.string.rate_like_you_too);
                    subtitle = context.getString(R.string.rate_feedback_msg);
                    buttonText = context.getString(R.string.rate_on_google_play);
                    message = context.getString(R.string.rate_plz_leave_review_on_google);
                    ratingDialog.feedbackIcon.setVisibility(View.GONE);
                    ratingDialog.emojiView.setImageResource(R.drawable.rate_emoji_5star);
                    break;
                // Reached only for ratings outside 1 to 5, where every text becomes empty yet the
                // button is still enabled below.
                default:
                    title = "";
                    subtitle = title;
                    buttonText = subtitle;
                    message = buttonText;
                    break;
            }
            ratingDialog.titleText.setText(title);
            ratingDialog.subtitleText.setText(subtitle);
            ratingDialog.messageText.setText(message);
            ratingDialog.actionButton.setText(buttonText);

            if (ratingDialog.scaleAnimation == null) {
                // The emoji grows from half size around its own centre (0.5, 0.5).
                ratingDialog.scaleAnimation = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            }
            if (ratingDialog.fadeAnimation == null) {
                ratingDialog.fadeAnimation = new AlphaAnimation(0.1F, 1.0F);
            }
            // With false each child keeps its own interpolator, and the 200 ms set on the set is
            // applied to both the scale and the fade.
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(ratingDialog.scaleAnimation);
            animationSet.addAnimation(ratingDialog.fadeAnimation);
            animationSet.setDuration(200L);
            ratingDialog.emojiView.startAnimation(animationSet);

            // The hint is made INVISIBLE rather than GONE, so it keeps its space and the layout
            // does not shift when a rating is picked.
            ratingDialog.hintText.setVisibility(View.INVISIBLE);
            ratingDialog.titleText.setVisibility(View.VISIBLE);
            ratingDialog.subtitleText.setVisibility(View.VISIBLE);
            ratingDialog.actionButton.setEnabled(true);
            ratingDialog.actionButton.setTextColor(Color.WHITE);
        } else {
            ratingDialog.emojiView.setImageResource(R.drawable.rate_emoji_rate_4);
            ratingDialog.hintText.setVisibility(View.VISIBLE);
            ratingDialog.hintText.setText(context.getResources().getString(R.string.rate_des3));
            ratingDialog.titleText.setVisibility(View.INVISIBLE);
            ratingDialog.subtitleText.setVisibility(View.INVISIBLE);
            // The button stays disabled until a star is picked; the branch above re-enables it and
            // restores Color.WHITE.
            ratingDialog.actionButton.setEnabled(false);
            ratingDialog.actionButton.setTextColor(0x88FFFFFF);
        }
    }

    /**
     * Current star count, 0 for none and 1 to 5 otherwise; written by StarClickListener and read
     * by updateRatingView and RateButtonListener.
     */
    public int rating = 0;

    // Steps through the star intro animation, one message per star
    public final class StarAnimationHandler extends Handler {
        public final RatingDialog outer = RatingDialog.this;

        @Override
        public final void handleMessage(Message msg) {
            // what is the index of the star that was just started, so what n plays star n+1; 0
            // begins the chain with star1 and 5 ends it by resetting the stars.
            int num = msg.what;
            if (num != 0) {
                if (num != 1) {
                    if (num != 2) {
                        if (num != 3) {
                            if (num != 4) {
                                if (num == 5) {
                                    RatingDialog.initStars(outer);
                                }
                            } else {
                                RatingDialog ratingDialog = outer;
                                playStarAnimation(ratingDialog, ratingDialog.star5, 5);
                            }
                        } else {
                            RatingDialog ratingDialog = outer;
                            playStarAnimation(ratingDialog, ratingDialog.star4, 4);
                        }
                    } else {
                        RatingDialog ratingDialog = outer;
                        playStarAnimation(ratingDialog, ratingDialog.star3, 3);
                    }
                } else {
                    RatingDialog ratingDialog = outer;
                    playStarAnimation(ratingDialog, ratingDialog.star2, 2);
                }
            } else {
                RatingDialog ratingDialog = outer;
                playStarAnimation(ratingDialog, ratingDialog.star1, 1);
            }
        }
    }

    public final class StarClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            // Pending intro steps are dropped first so no queued message plays a star after the
            // user has chosen; initStars then resets the stars on the first tap and does nothing
            // on later ones.
            handler.removeCallbacksAndMessages(null);
            initStars(RatingDialog.this);
            // Tapping the highest selected star again lowers the rating by one
            if (v.getId() == R.id.lav_star1) {
                // Example: with rating 3, a tap on star3 gives rating 2 and empties only star3,
                // leaving stars 1 and 2 filled; a tap on any other star sets the rating to that
                // star and redraws all five.
                if (rating == 1) {
                    rating = 0;
                    star1.setImageResource(R.drawable.rate_star_empty);
                } else {
                    rating = 1;
                    star1.setImageResource(R.drawable.rate_star_fill);
                    star2.setImageResource(R.drawable.rate_star_empty);
                    star3.setImageResource(R.drawable.rate_star_empty);
                    star4.setImageResource(R.drawable.rate_star_empty);
                    star5.setImageResource(R.drawable.rate_star_empty_5);

                }
            } else if (v.getId() == R.id.lav_star2) {
                if (rating == 2) {
                    rating = 1;
                    star2.setImageResource(R.drawable.rate_star_empty);

                } else {
                    rating = 2;
                    star1.setImageResource(R.drawable.rate_star_fill);
                    star2.setImageResource(R.drawable.rate_star_fill);
                    star3.setImageResource(R.drawable.rate_star_empty);
                    star4.setImageResource(R.drawable.rate_star_empty);
                    star5.setImageResource(R.drawable.rate_star_empty_5);

                }
            } else if (v.getId() == R.id.lav_star3) {
                if (rating == 3) {
                    rating = 2;
                    star3.setImageResource(R.drawable.rate_star_empty);

                } else {
                    rating = 3;
                    star1.setImageResource(R.drawable.rate_star_fill);
                    star2.setImageResource(R.drawable.rate_star_fill);
                    star3.setImageResource(R.drawable.rate_star_fill);
                    star4.setImageResource(R.drawable.rate_star_empty);
                    star5.setImageResource(R.drawable.rate_star_empty_5);

                }
            } else if (v.getId() == R.id.lav_star4) {
                if (rating == 4) {
                    rating = 3;
                    star4.setImageResource(R.drawable.rate_star_empty);

                } else {
                    rating = 4;
                    star1.setImageResource(R.drawable.rate_star_fill);
                    star2.setImageResource(R.drawable.rate_star_fill);
                    star3.setImageResource(R.drawable.rate_star_fill);
                    star4.setImageResource(R.drawable.rate_star_fill);
                    star5.setImageResource(R.drawable.rate_star_empty_5);

                }
            } else if (v.getId() == R.id.lav_star5) {

                if (rating == 5) {
                    rating = 4;
                    star5.setImageResource(R.drawable.rate_star_empty_5);
                } else {
                    rating = 5;
                    star1.setImageResource(R.drawable.rate_star_fill);
                    star2.setImageResource(R.drawable.rate_star_fill);
                    star3.setImageResource(R.drawable.rate_star_fill);
                    star4.setImageResource(R.drawable.rate_star_fill);
                    star5.setImageResource(R.drawable.rate_star_fill);

                }
            } else {
                // Taps from any other view leave the rating, stars and texts unchanged.
                return;
            }
            updateRatingView(RatingDialog.this, v.getContext());
        }
    }
}
