/*
 * Runs the game's Android activity: it configures an AndEngine fixed-step engine with a bounded
 * landscape camera, shows a splash scene and, after three seconds, hands control to SceneManager.
 * Level results live in mSaveGame, which is loaded from an ArsManager store at creation, summed
 * into a global score, written back by saveLocal on pause and stop, and mirrored to a cloud slot
 * through AppStateManager once the player is signed in. Accelerometer readings are offset, scaled
 * by a stored shooter speed and forwarded as a gravity vector to the current scene while it is
 * playable. It also lays a banner ad over the render surface, drives interstitials from two ad
 * networks and routes multiplayer activity results to MultiplayerManager.
 */
package net.allanex.android.games.sed.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.appstate.AppStateStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import net.allanex.android.games.sed.Const;
import net.allanex.android.games.sed.GoogleGameHelper;
import net.allanex.android.games.sed.SaveGame;
import net.allanex.android.games.sed.managers.ArsManager;
import net.allanex.android.games.sed.managers.GameResourcesManager;
import net.allanex.android.games.sed.managers.MultiplayerManager;
import net.allanex.android.games.sed.managers.SceneManager;
import net.allanex.android.games.sed.scenes.BaseScene;

import org.andengine.engine.Engine;
import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.view.RenderSurfaceView;

public class MasterActivity extends GoogleBaseGameActivity implements IAccelerationListener {

    /**
     * Interface for listener that will be called when the accelerometer gives values.
     * It delivers parameter with type Vector2 which holds x and y axis values
     * represented as float values.
     *
     */
    public static interface OnGravityChangedListener {
        /**
         * Called on each accelerometer event while the current scene is playable; the vector goes
         * back to Vector2Pool as soon as this returns, so implementations must copy it rather than
         * keep it.
         */
        public void onGravityChanged(Vector2 pVector2);
    }

    // Key of the cloud state slot holding the level results.
    static final int LEVELS_STATE_KEY = 0;

    private BoundCamera mCamera;
    private Engine mEngine;
    private OnGravityChangedListener mGravityCallback;
    /**
     * Latest raw accelerometer X and Y, stored before any offset or scaling and read through the
     * getters.
     */
    private float accelerationDataX;
    private float accelerationDataY;
    /**
     * Created together with the activity object, so it exists before onResume and onPause use it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private AdView adView;
    InterstitialAd mInterstitialAd;
    private SharedPreferences preferences;
    /**
     * Sum of the 30 level scores, accumulated in onCreate and copied into the save game as the
     * global score.
     */
    private int globalScore;


    /**
     * Replaced as a whole by loadLocal and by each cloud merge, so other code should read it
     * through this field instead of holding on to an older instance.
     */
    public SaveGame mSaveGame = new SaveGame();
    /**
     * Set only after a successful cloud load, so a failed load is tried again on the next sign-in.
     */
    private boolean mAlreadyLoadedState = false;
    // Merges a loaded cloud slot into mSaveGame and saves it; an empty slot changes nothing.
    final ResultCallback<AppStateManager.StateResult> mResultCallback = new ResultCallback<AppStateManager.StateResult>() {
        @Override
        public void onResult(AppStateManager.StateResult result) {
            // Any status other than STATUS_OK leaves the save game and the loaded flag untouched.
            if (result.getStatus().getStatusCode() == AppStateStatusCodes.STATUS_OK) {
                mSaveGame = mSaveGame.unionWith(new SaveGame(result.getLocalData()));
                // Persists the merged result locally and, while signed in, sends it back to the
                // same cloud slot as well.
                saveLocal();
                mAlreadyLoadedState = true;
            }
        }
    };
    // Set when an interstitial was requested before it had loaded.
    boolean mShouldLoadAdMobGone;
    private ArsManager arsManager;

    /**
     * Score multipliers, 1.0 until setMultipliers raises them from the stored hit counts in
     * onCreate.
     */
    private float bottleMultiplier = 1.0f;
    private float popperMultiplier = 1.0f;
    private float headMultiplier = 1.0f;
    private float centerMultiplier = 1.0f;

    public MasterActivity() {
        super(GoogleGameHelper.CLIENT_GAMES);
    }

    public float getBottleMultiplier() {
        return bottleMultiplier;
    }

    public void setBottleMultiplier(float bottleMultiplier) {
        this.bottleMultiplier = bottleMultiplier;
    }

    public float getPopperMultiplier() {
        return popperMultiplier;
    }

    public void setPopperMultiplier(float popperMultiplier) {
        this.popperMultiplier = popperMultiplier;
    }

    public float getHeadMultiplier() {
        return headMultiplier;
    }

    private void setHeadMultiplier(float headMultiplier) {
        this.headMultiplier = headMultiplier;
    }

    public float getCenterMultiplier() {
        return centerMultiplier;
    }

    private void setCenterMultiplier(float centerMultiplier) {
        this.centerMultiplier = centerMultiplier;
    }


    /**
     * Offsets applied to the raw accelerometer axes in onAccelerationChanged; the X offset is
     * added and the Y offset subtracted before scaling.
     */
    private float xDifference = 0.0f;
    private float yDifference = 0.0f;

    /**
     * Cloud state key limit stored by MaxKeysRunnable after sign-in; 0 until then.
     */
    int maxKeys;

    public void setxDifference(float xDifference) {
        this.xDifference = xDifference;
    }


    public void setyDifference(float yDifference) {
        this.yDifference = yDifference;
    }


    /**
     * Store filled in onCreate with the maximum score of each of the 30 levels.
     */
    private ArsManager maxScoresManager;


    public ArsManager getMaxScoresManager() {
        return maxScoresManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // preferences is assigned only in onCreateEngine, so the reads further down require that
        // callback to have run before this point.
        super.onCreate(savedInstanceState);

        GameResourcesManager.setActivity(this);
        // Must exist before loadLocal, which reads the save game from this store.
        arsManager = new ArsManager(this,Const.PREFS, "YOUR_PREFS_KEY",true);
        maxScoresManager = new ArsManager(this, Const.OTHER_VALUES, "YOUR_OTHER_VALUES_KEY",true);

        // Covers levels 1 to 30 and reads MAX_SCORE_ARRAY at index i - 1, so the array needs at
        // least 30 entries; these puts run on every creation.
        for(int i = 1; i < 31; i++)
        {
            maxScoresManager.put(Const.MAX_LEVEL + i, "" + Const.MAX_SCORE_ARRAY[i-1]);
        }

        loadLocal();

        // Hit counts from the loaded save game; setMultipliers turns them into the four score
        // multipliers once, at creation.
        int b_count = mSaveGame.getLevelPoints(Const.BOTTLES_COUNT);
        int p_count = mSaveGame.getLevelPoints(Const.POPPERS_COUNT);
        int h_count = mSaveGame.getLevelPoints(Const.HEAD_SHOTS_COUNT);
        int c_count = mSaveGame.getLevelPoints(Const.CENTER_SHOTS_COUNT);

        setMultipliers(b_count, p_count, h_count,c_count);

        // The flag reads true until it is first written, so the copy below runs once when the old
        // LEVEL_1 preference holds a positive score.
        boolean runOnce = preferences.getBoolean("add_old_results_only_once", true);

        if ((preferences.getInt("LEVEL_1", 0) > 0) && runOnce) {
            // Move the results stored under the old preference keys into the save game, once.
            for(int i = 1; i < 31; i++)
            {
                // Takes each level's old best score, defaulting to 0, into the save game under the
                // matching level key.
                mSaveGame.setLevelPoints(Const.LEVEL + i, preferences.getInt(Const.LEVEL_BEST_SCORE + i, 0));
            }

            saveLocal();

            // The flag is written only after saveLocal returns, so if saving throws, the copy is
            // attempted again at the next creation.
            preferences.edit().putBoolean("add_old_results_only_once", false).apply();
        }



        // globalScore starts at 0 for each new activity instance, so this yields a plain sum:
        // scores of 100 and 250 with 0 elsewhere give 350.
        for(int i = 1; i < 31; i++) {
            globalScore += mSaveGame.getLevelPoints(Const.LEVEL + i);
        }

        // Only held in memory here; it reaches the local store and the cloud at the next
        // saveLocal, such as on pause or stop.
        mSaveGame.setLevelPoints(Const.GLOBAL_SCORE, globalScore);

    }

    /**
     * Each group is checked in ascending order so the highest threshold reached wins: 250 bottles
     * pass 50 and 200 but not 500, giving 1.25; below the first threshold the multiplier keeps its
     * 1.0 start value.
     */
    private void setMultipliers(int b_count, int p_count, int h_count, int c_count)
    {
        if(b_count >= 50) setBottleMultiplier(1.15f);
        if(b_count >= 200) setBottleMultiplier(1.25f);
        if(b_count >= 500) setBottleMultiplier(1.4f);

        // Poppers need higher counts (100, 300, 700) than head and center shots (50, 150, 400).
        if(p_count >= 100) setPopperMultiplier(1.15f);
        if(p_count >= 300) setPopperMultiplier(1.25f);
        if(p_count >= 700) setPopperMultiplier(1.4f);

        if(h_count >= 50) setHeadMultiplier(1.15f);
        if(h_count >= 150) setHeadMultiplier(1.25f);
        if(h_count >= 400) setHeadMultiplier(1.4f);

        if(c_count >= 50) setCenterMultiplier(1.15f);
        if(c_count >= 150) setCenterMultiplier(1.25f);
        if(c_count >= 400) setCenterMultiplier(1.4f);
    }

    @Override
    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        // Application-wide default preferences, read for settings on every accelerometer event and
        // for the one-time score copy.
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());


        // Steps the game logic at a fixed 60 updates per second, independent of the frame rate.
        return new FixedStepEngine(pEngineOptions, 60);
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        // Bounds equal the camera size from the origin, so with bounds enabled the camera cannot
        // move outside the scene area.
        this.mCamera = new BoundCamera(0, 0, Const.CAMERA_WIDTH, Const.CAMERA_HEIGHT);
        this.mCamera.setBounds(0.0f, 0.0f, Const.CAMERA_WIDTH, Const.CAMERA_HEIGHT);
        this.mCamera.setBoundsEnabled(true);
        // Full screen, landscape following the sensor to either side, stretched to fill the
        // display.
        final EngineOptions options = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), mCamera);

        options.getRenderOptions().setDithering(true);
        options.getRenderOptions().getConfigChooserOptions().isRequestedMultiSampling();
        options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        options.getAudioOptions().setNeedsSound(true);
        options.getTouchOptions().setNeedsMultiTouch(true);

        return options;
    }





    @Override
    protected void onCreateResources() {
        mEngine = getEngine();

        mEngine.enableVibrator(this);

        // Registers this activity as accelerometer listener; onResumeGame and onPauseGame enable
        // and disable it around pauses.
        mEngine.enableAccelerationSensor(this, this);
        // Relies on mCamera and preferences already set by the engine-option and engine callbacks.
        GameResourcesManager.prepareGameResourcesManager(mEngine, this.mCamera, this.getVertexBufferObjectManager(), preferences);



    }

    @Override
    protected void onStop() {
        // Saves before disconnecting, since saveLocal pushes to the cloud only while the helper is
        // still signed in.
        saveLocal();

            mHelper.disconnect();

        super.onStop();
    }

    @Override
    public synchronized void onResumeGame() {
        // mEngine is assigned in onCreateResources, so the engine resume is skipped until
        // resources have been created.
        if(mEngine != null)
            super.onResumeGame();

        enableAccelerationSensor(this);

        this.mRenderSurfaceView.onResume();
    }


    @Override
    public synchronized void onPauseGame() {
            super.onPauseGame();

        this.disableAccelerationSensor();

        // Writes the in-memory results, so results not yet saved are kept.
        saveLocal();
    }





    @Override
    protected Scene onCreateScene() {
        // One-shot three-second timer: on first firing it removes itself, starts frame-rate
        // logging and tells SceneManager to leave the splash, which is returned meanwhile.
        mEngine.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                mEngine.registerUpdateHandler(new FPSLogger());
                SceneManager.getInstance().doItAfterSplash();
            }
        }));

        return SceneManager.getInstance().createSplashScene();
    }



    @Override
    public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
    }

    @Override
    public void onAccelerationChanged(AccelerationData pAccelerationData) {

        accelerationDataX = pAccelerationData.getX();
        accelerationDataY = pAccelerationData.getY();

        final Vector2 gravity;

        // Read on every sensor event, defaulting to 8, so a changed setting applies at once.
        int shooterSpeed = preferences.getInt(Const.SHOOTER_SPEED, 8);

        if(!preferences.getBoolean(Const.INVERT_UP_DOWN, false))
        {
            // Example with speed 8, X 1.0, xDifference 0.5, Y 2.0, yDifference 0.5: gravity is
            // (12, 12); with up-down inverted the else branch gives (12, -12).
            gravity = Vector2Pool.obtain(((pAccelerationData.getX() + xDifference)) * shooterSpeed, ((pAccelerationData.getY() + yDifference * -1)) * shooterSpeed);
        } else {
            gravity = Vector2Pool.obtain(((pAccelerationData.getX() + xDifference)) * shooterSpeed, -1 * ((pAccelerationData.getY() + yDifference * -1)) * shooterSpeed);
        }

		/* If the current scene accepts gravity-callbacks forward gravity. */
        if(((BaseScene)mEngine.getScene()).isPlayable()) {
            // A playable scene must implement OnGravityChangedListener; otherwise the cast fails
            // and is rethrown with a message naming the scene.
            try {
                this.mGravityCallback = (OnGravityChangedListener) mEngine.getScene();
            } catch (final ClassCastException e) {
                throw new ClassCastException(mEngine.getScene().toString() + " must implement OnGravityChangedListener");
            }

            this.mGravityCallback.onGravityChanged(gravity);
        } else this.mGravityCallback = null;

        // Returned to the pool after every event, whether or not a listener received it.
        Vector2Pool.recycle(gravity);
    }


    public float getAccelerationDataX() {
        return accelerationDataX;

    }

    public float getAccelerationDataY() {
        return accelerationDataY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the whole process after destruction, so static state such as manager singletons
        // starts fresh on the next launch.
        System.exit(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(startAppAd!=null)
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        //  Close StartApp Ad by calling onPause()
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        // Back is forwarded only when a current scene exists; super.onKeyDown is not called and
        // every key returns false.
        if(pKeyCode == KeyEvent.KEYCODE_BACK && SceneManager.getInstance().getCurrentScene() != null)
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();

        return false;
    }
    @Override
    protected void onSetContentView() {
        super.onSetContentView();

        StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);

        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
        adView.refreshDrawableState();
        // The banner starts hidden; setAdMobVisible and setAdMobInVisible switch it later.
        adView.setVisibility(View.GONE);

        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        adViewLayoutParams.setMargins(0, 0, 0, 0);

        // Requests from the emulator and from the listed device IDs receive test ads instead of
        // live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("521E13F49A4B3142BA5C3E50DAC7FFD4")
                .addTestDevice("AD3CAA54B00FA9389B870BF110ADD435")
                .addTestDevice("99663DE5D0B8D71C847F13F701B7B25C")
                .addTestDevice("3FC5FE81E13FA84AA35D1B982F56225C")
                .addTestDevice("34052EF3C17D5EB79DA1569DC0B517D7")
                .addTestDevice("17E3160B7C9DE2AE5B51FCFA49093540")
                .addTestDevice("244E38B4CF9F6FD847AFF43CC73DFD34")
                .addTestDevice("D38210026CCADEA274A1D5A9A7B02458")
                .addTestDevice("E941AEA7EB630482E43421BA36AFBAB2")
                .addTestDevice("CFBE9B893112983B5B6F42283AE022B2")
                .addTestDevice("0011A9650A834E424E40859AAE77DF33")
                .addTestDevice("E3CF513EA8F05E2867B55D298079D1D9")
                .addTestDevice("F65FE1D212BABF28E1B13B5209C4BBF5")
                .addTestDevice("BA5C13B3FAF7D4C83EF6CFA2C140C331")
                .addTestDevice("10969D4BF8748CDACF2862E13B3938DC")
                .addTestDevice("13054DC694F16064442FCC4239F41E02")
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        // The ad unit is set before requestNewInterstitial starts loading the first interstitial.
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        requestNewInterstitial();


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });


        // Create the surface view:
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(getEngine(), this);
        FrameLayout.LayoutParams surfaceViewLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);

        frameLayout.addView((this.mRenderSurfaceView), surfaceViewLayout);
        // Added after the surface view, so the banner is drawn centered on top of the game.
        frameLayout.addView(adView, adViewLayoutParams);

        this.setContentView(frameLayout, frameLayoutLayoutParams);
    }

    /**
     * Posts to the UI thread because views may only be changed there, so game-thread code can call
     * this directly.
     */
    public void setAdMobInVisible() {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                adView.setVisibility(View.GONE);
            }
        });
    }

    public void setAdMobVisible() {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the current StartApp ad, then starts loading the next one.
     */
    public void showStartAppInterstitial() {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                startAppAd.showAd();
                startAppAd.loadAd();
            }
        });
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {
        // The runnables below are invoked with run() directly, so they execute on this callback's
        // thread, not a new one.
        MultiplayerManager.getInstance().onSignInSucceeded();
        // Skipped once a cloud load has succeeded in this activity; until then each sign-in starts
        // a new load.
        if (!mAlreadyLoadedState)
            new LoadAppStateRunnable(this).run();
        new MaxKeysRunnable(this).run();

    }

    private void loadLocal() {
        // Discards the in-memory save game and rebuilds it from the data stored under LEVEL_STATS.
        mSaveGame = new SaveGame(arsManager, Const.LEVEL_STATS);
    }

    /**
     * Saves the level results locally.
     */
    public void saveLocal() {
        mSaveGame.save(arsManager, Const.LEVEL_STATS);
        if (mHelper.isSignedIn())
            new UpdateAppStateRunnable(this).run();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);

        // Request codes other than the three multiplayer ones are handled only by super.
        switch (requestCode) {
            case MultiplayerManager.RC_SELECT_PLAYERS:
                MultiplayerManager.getInstance().handleSelectPlayersResult(responseCode, intent);
                break;
            case MultiplayerManager.RC_INVITATION_INBOX:
                MultiplayerManager.getInstance().handleInvitationInboxResult(responseCode, intent);
                break;
            // RESULT_CANCELED is treated like leaving the room; any other response code does
            // nothing.
            case MultiplayerManager.RC_WAITING_ROOM:
                // we got the result from the "waiting room" UI.
                if (responseCode == Activity.RESULT_OK) {
                    // ready to start playing
                    Log.d("MultiplayerManager", "Starting game (waiting room returned OK).");
                    MultiplayerManager.getInstance().startGame();
                } else if (responseCode == GamesActivityResultCodes.RESULT_LEFT_ROOM) {
                    // player indicated that they want to leave the room
                    MultiplayerManager.getInstance().leaveRoom();
                } else if (responseCode == Activity.RESULT_CANCELED) {
                    // Dialog was cancelled (user pressed back key, for instance). In our game,
                    // this means leaving the room too.
                    MultiplayerManager.getInstance().leaveRoom();
                }
                break;
        }
    }

    /**
     * Builds the same test-device request as the banner and starts loading the interstitial in the
     * background.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("521E13F49A4B3142BA5C3E50DAC7FFD4")
                .addTestDevice("AD3CAA54B00FA9389B870BF110ADD435")
                .addTestDevice("99663DE5D0B8D71C847F13F701B7B25C")
                .addTestDevice("3FC5FE81E13FA84AA35D1B982F56225C")
                .addTestDevice("34052EF3C17D5EB79DA1569DC0B517D7")
                .addTestDevice("17E3160B7C9DE2AE5B51FCFA49093540")
                .addTestDevice("244E38B4CF9F6FD847AFF43CC73DFD34")
                .addTestDevice("D38210026CCADEA274A1D5A9A7B02458")
                .addTestDevice("E941AEA7EB630482E43421BA36AFBAB2")
                .addTestDevice("CFBE9B893112983B5B6F42283AE022B2")
                .addTestDevice("0011A9650A834E424E40859AAE77DF33")
                .addTestDevice("E3CF513EA8F05E2867B55D298079D1D9")
                .addTestDevice("F65FE1D212BABF28E1B13B5209C4BBF5")
                .addTestDevice("BA5C13B3FAF7D4C83EF6CFA2C140C331")
                .addTestDevice("10969D4BF8748CDACF2862E13B3938DC")
                .addTestDevice("13054DC694F16064442FCC4239F41E02")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    public void showAdMobInterstitial() {
        // Posted to the UI thread so callers on the game thread can request the interstitial.
        runOnUiThread(new InterstitialRunnable(this));
    }

}
