/*
 * Runs a workout session on one screen. When the view is created it loads a finish sound, picks
 * ten exercises by the saved difficulty, shuffles them and shows the first with its frame
 * animation. The Done button either switches to a rest screen, whose countdown leads on to the
 * next exercise, or, once every exercise has been shown, opens the finish activity. The countdown
 * ends by playing the sound, unless the fragment is paused, and showing the next exercise; Skip
 * cancels it and advances at once. exerciseIndex and exerciseCount, shared by these paths, decide
 * when the session ends.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import pelrirex.fitnessapp.a10dailyexercises.befit21.data.Exercise;
import pelrirex.fitnessapp.a10dailyexercises.befit21.data.Preferences;

public class ExerciseStartFragment extends Fragment {
    /**
     * Static, so one reference is shared by every instance of this fragment; each startCountdown
     * overwrites it, and skipRestTime and onDestroyView cancel whichever timer it holds at that
     * moment.
     */
    private static CountDownTimer countDownTimer;
    TextView startButtonText;
    private TextView nameText;
    private TextView detailsText;
    private TextView counterText;
    private ImageView exerciseImage;
    private ProgressBar progressBar;
    private SoundPool soundPool;
    private ExerciseSequencer sequencer;
    private AnimationDrawable exerciseAnimation;
    private Button doneButton;
    private Button skipButton;
    private int exerciseCount;
    /**
     * Number of exercises shown so far, counting the one on screen: reset to 0 in setupExercises
     * and raised by nextExercise after each display, so it is 1 while the first is shown.
     */
    private int exerciseIndex;
    private boolean paused = false;
    /**
     * Holds the id returned by soundPool.load; onFinish plays the sound only when it is non-zero.
     */
    private int soundId = 0;
    /**
     * Milliseconds. This starting value is replaced by startRestTimer before every countdown.
     */
    private long timeRemaining = 30000;
    private Exercise currentExercise;
    RelativeLayout mainLayout;

    // ------------------------------------------------------------------------
    // Private functions
    // ------------------------------------------------------------------------

    private void initSound() {
        // SoundPool.Builder and AudioAttributes exist from API 21; older devices fall back to the
        // deprecated constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initSoundPoolApi21();
        } else {
            createSoundPoolLegacy();
        }

        // Loading is asynchronous; the id is stored now and the clip is played later, when a rest
        // countdown finishes.
        soundId = soundPool.load(getActivity(), R.raw.finish, 1);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initSoundPoolApi21() {
        // Tags the finish cue as an assistance sonification, and the pool below allows up to 5
        // streams at once.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(5)
                .build();
    }

    private void setupExercises() {
        exerciseIndex = 0;
        // The saved difficulty is compared with radio-button ids in getExercisesForDifficulty; any
        // other value yields the easy set.
        Exercise[] exercises = getExercisesForDifficulty(Preferences.getDifficulty());
        if (exercises == null) {
            exercises = createEasyExercises();
        }
        sequencer = new ExerciseSequencer(exercises);
        // Shuffles the freshly built array in place, so each session starts in a new random order
        // that the sequencer then walks.
        sequencer.shuffle();
        exerciseCount = sequencer.getCount();
        // Shows the first exercise right away, leaving exerciseIndex at 1 before the user has
        // pressed anything.
        nextExercise();
    }

    /**
     * All three levels list the same ten exercises with the same image names and order, differing
     * only in the number each carries; this hard set has the largest.
     */
    private Exercise[] createHardExercises() {
        Exercise[] exercises = new Exercise[]{
                new Exercise("Push-ups", "pushup", 40),
                new Exercise("Leg-up Crunches", "crunch_leg_up", 90),
                new Exercise("Basic Crunches", "crunch", 80),
                new Exercise("Bicycle Crunches", "crunch_cycle", 40),
                new Exercise("Jumping Jacks", "jumpingjack", 120),
                new Exercise("Squats", "squats", 30),
                new Exercise("High Knees", "highknees", 120),
                new Exercise("Lunges", "lunge", 30),
                new Exercise("Bench Dips", "bench_dips", 40),
                new Exercise("Plank with Leg Lift", "plank", 40)
        };
        return exercises;
    }

    private Exercise[] createMediumExercises() {
        Exercise[] exercises = new Exercise[]{
                new Exercise("Push-ups", "pushup", 20),
                new Exercise("Leg-up Crunches", "crunch_leg_up", 60),
                new Exercise("Basic Crunches", "crunch", 40),
                new Exercise("Bicycle Crunches", "crunch_cycle", 20),
                new Exercise("Jumping Jacks", "jumpingjack", 80),
                new Exercise("Squats", "squats", 20),
                new Exercise("High Knees", "highknees", 60),
                new Exercise("Lunges", "lunge", 20),
                new Exercise("Bench Dips", "bench_dips", 20),
                new Exercise("Plank with Leg Lift", "plank", 30)
        };
        return exercises;
    }

    private Exercise[] createEasyExercises() {
        Exercise[] exercises = new Exercise[]{
                new Exercise("Push-ups", "pushup", 10),
                new Exercise("Leg-up Crunches", "crunch_leg_up", 30),
                new Exercise("Basic Crunches", "crunch", 20),
                new Exercise("Bicycle Crunches", "crunch_cycle", 10),
                new Exercise("Jumping Jacks", "jumpingjack", 40),
                new Exercise("Squats", "squats", 10),
                new Exercise("High Knees", "highknees", 40),
                new Exercise("Lunges", "lunge", 10),
                new Exercise("Bench Dips", "bench_dips", 10),
                new Exercise("Plank with Leg Lift", "plank", 20)
        };
        return exercises;
    }

    /**
     * Example: a saved value of R.id.radio_medium returns the medium set, while any id other than
     * the three falls to the default easy set.
     */
    private Exercise[] getExercisesForDifficulty(int difficulty) {
        switch (difficulty) {
            case R.id.radio_easy:
                return createEasyExercises();
            case R.id.radio_medium:
                return createMediumExercises();
            case R.id.radio_hard:
                return createHardExercises();
            default:
                return createEasyExercises();
        }
    }

    /**
     * Increments after display, so exerciseIndex counts the current exercise too. The sequencer
     * wraps at the end of its array, so the finish check in onDoneClicked is what stops a second
     * lap.
     */
    private void nextExercise() {
        currentExercise = sequencer.next();
        showExercise();
        exerciseIndex++;
    }

    /**
     * Rest view: hides the image, details and Done, shows the counter and Skip, then starts or
     * skips the countdown according to the rest-time preference.
     */
    private void showRest() {
        exerciseImage.setVisibility(View.GONE);
        counterText.setVisibility(View.VISIBLE);
        detailsText.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
        skipButton.setVisibility(View.VISIBLE);
        nameText.setText("Rest Time");
        startRestTimer();
    }

    private void openFinishScreen() {
        Intent i = new Intent(getActivity(), FinishExerciseActivity.class);
        startActivity(i);
    }

    private void showExercise() {
        String name = currentExercise.getName();
        String imageName = currentExercise.getImageName();
        int count = currentExercise.getRepetitions();

        exerciseImage.setVisibility(View.VISIBLE);
        counterText.setVisibility(View.GONE);
        detailsText.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.GONE);
        nameText.setText(name);
        detailsText.setText("Perform " + count + " " + name);

        // Resolves the drawable id from its name at runtime, so each image name must match a
        // drawable in this package.
        int id = getResources().getIdentifier(imageName, "drawable",
                getActivity().getPackageName());
        exerciseImage.setImageResource(id);
        // The drawable named by getImageName() must be an animation-list resource, or this cast
        // fails.
        exerciseAnimation = (AnimationDrawable) exerciseImage.getDrawable();
        // Starts the frames cycling; each new exercise replaces the drawable and starts its own
        // animation.
        exerciseAnimation.start();
    }

    private void startRestTimer() {
        int restTime = Preferences.getRestTime();
        if (restTime != 0) {
            // The preference is in seconds: a value of 30 gives 30000 ms, which startCountdown
            // first shows as 30.
            timeRemaining = restTime * 1000;
            startCountdown();
        }
        // A zero rest time moves straight on to the next exercise with no countdown, timer or
        // sound.
        if (restTime == 0) {
            timeRemaining = 0;
            nextExercise();
        }
    }

    private void startCountdown() {
        // Ticks every 500 ms so the displayed second changes promptly; the new timer replaces the
        // static reference.
        countDownTimer = new RestCountDownTimer(
                timeRemaining, 500);
        if (counterText != null) {
            // Shows the full value in whole seconds before the first tick arrives.
            counterText.setText(String.valueOf(timeRemaining / 1000));
        }
        countDownTimer.start();
    }

    // ------------------------------------------------------------------------
    // Public functions
    // ------------------------------------------------------------------------

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exercise_start, container, false);
        exerciseImage = (ImageView) view.findViewById(R.id.imageView);
        counterText = (TextView) view.findViewById(R.id.textViewCounter);
        nameText = (TextView) view.findViewById(R.id.txtExerciseName);
        detailsText = (TextView) view.findViewById(R.id.txtExerciseDetails);
        // Tapping the start text hides it and shows mainLayout; setupExercises below runs without
        // waiting for that tap.
        startButtonText = (TextView) view.findViewById(R.id.tv_start);
        mainLayout = (RelativeLayout) view.findViewById(R.id.rl_main);
        doneButton = (Button) view.findViewById(R.id.btnDone);
        skipButton = (Button) view.findViewById(R.id.btnSkip);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDoneClicked();
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipRestTime();
            }
        });
        startButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startButtonText.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
            }
        });

        AdView mAdView = (AdView) view.findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Views must be bound before setupExercises, because it calls showExercise, which writes
        // to them; initSound needs only the activity.
        initSound();
        setupExercises();
        return view;
    }

    /**
     * exerciseIndex already counts the current exercise. Example with ten: after Done on the
     * third, progress is 30 and rest begins; after Done on the tenth, index equals count, progress
     * reaches 100 and the finish screen opens.
     */
    public void onDoneClicked() {
        if (exerciseIndex < exerciseCount) {
            progressBar.setProgress(exerciseIndex * 10);
            showRest();
        } else {
            progressBar.setProgress( exerciseIndex * 10);
            openFinishScreen();
        }
    }

    /**
     * Legacy constructor: at most 5 streams on the notification stream; the last argument,
     * sample-rate quality, is 0.
     */
    protected void createSoundPoolLegacy() {
        //noinspection deprecation
        soundPool = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // paused is set here and cleared in onResume(). While it is set, the countdown still advances but
        // no sound plays.
        paused = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The countdown and the sound pool belong to this view, so neither outlives it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        soundPool.release();
    }

    public void skipRestTime() {
        // Cancelling first keeps onFinish from also calling nextExercise for the same rest period.
        countDownTimer.cancel();
        nextExercise();
    }

    /**
     * Inner class, so it reads the fragment's views, sound pool and paused flag directly.
     */
    public class RestCountDownTimer extends CountDownTimer {
        public RestCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (counterText != null) {
                // Play sound when time is up
                if (soundId != 0 && !paused) {
                    soundPool.play(soundId, 1, 1, 0, 0, 1);
                }

                // Advances only inside the counterText check, so the next exercise is shown only
                // while the views exist.
                nextExercise();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (counterText != null) {
                // Adds a second before dividing so the count rounds up: 29500 ms left shows 30 and
                // 500 ms shows 1.
                counterText.setText(""
                        + (millisUntilFinished + 1000) / 1000);
            }
        }
    }
}
