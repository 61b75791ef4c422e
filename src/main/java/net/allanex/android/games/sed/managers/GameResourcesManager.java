/*
 * Loads AndEngine textures, fonts and sounds for the game and holds them as public fields on one
 * shared instance that other code reads directly. setActivity and prepareGameResourcesManager must
 * run first, because every loader reads activity and engine. The splash screen is loaded and
 * unloaded explicitly, while the menu, gameplay and level-finished groups each sit behind a
 * boolean flag so that their bodies run once. Each loader sets the global asset base path before
 * naming region files, and then follows the create, add regions, build, load sequence for each
 * atlas.
 */
package net.allanex.android.games.sed.managers;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;

import java.io.IOException;

import net.allanex.android.games.sed.GoogleGameHelper;
import net.allanex.android.games.sed.activities.MasterActivity;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class GameResourcesManager {
	/**
	 * Created eagerly when the class initialises, so getInstance never returns null and never
	 * creates a second instance.
	 */
	private static GameResourcesManager INSTANCE = new GameResourcesManager();
	
	public Camera mCamera;
	public Engine mEngine;
	/**
	 * Set only through prepareGameResourcesManager; none of the loaders in this class read it.
	 */
	public VertexBufferObjectManager vbom;
	
	/**
	 * Supplies the AssetManager, TextureManager and FontManager for the loaders, so it must be set
	 * before any load method runs, or they throw a NullPointerException.
	 */
	public MasterActivity activity;
	public Camera camera;
	public Engine engine;
	public SharedPreferences preferences;
	
	public ITextureRegion splashTR;
	public TextureRegion menuPlayTR;
	public TextureRegion menuAchievementsTR;
	public TextureRegion menuLeaderboardTR;
	public TextureRegion menuOptionsSoundTR;
	public TextureRegion menuOptionsVibrationTR;
	
	public TextureRegion menuPlayWithFriendsTR;
	public ITextureRegion	menuYellowStarBigTR;
	public ITextureRegion	menuWhiteStarBigTR;
	public ITextureRegion	menuStarsBackgroundTR;
	public ITextureRegion	menuSceneFinishedBackTR;
	public TextureRegion menuSceneFinishedInfoTextNewBackTR;
	
	public ITextureRegion mMenuPlayButtonTR;
	
	public ITextureRegion mHoleTextureRegion;
	public ITextureRegion mTargetSmallTextureRegion;
	public ITextureRegion mShootingPointTextureRegion;
	public ITextureRegion mBulletTextureRegion;
	public ITextureRegion gameplayBackgroundTR;
	
	public ITextureRegion mSoundShowSoundOffTR;
	public ITextureRegion mSoundShowSpeakerOffTR;
	public ITextureRegion mSoundShowSpeakerTR;

	public ITextureRegion mBottleGrayTR;

	public ITextureRegion mShooterTR;

	public ITextureRegion mOnScreenControlBaseTextureRegion;
	public ITextureRegion mOnScreenControlKnobTextureRegion;

	public ITextureRegion mHUDTextBackgroundTR;
	public ITextureRegion mTimeTextBackgroundTR;

	public ITiledTextureRegion mPoperTiledTextureRegion;
	public TextureRegion mStopwatchTR;

	public TextureRegion mPauseButtonTextureRegion;

	public ITextureRegion mPauseSceneResumeButtonTR;
	public ITextureRegion mPauseSceneTryAgainButtonTR;
	public TextureRegion mPauseSceneNextButtonTR;
	public ITextureRegion mPauseSceneQuitButtonTR;
	public TextureRegion mSceneFinishedAchievementsButtonTR;
	public TextureRegion mSceneFinishedLeaderboardButtonTR;
	
	public ITextureRegion se3PromoMainMenuRegion;
	public ITextureRegion se3PromoSmallRegion;
	/**
	 * The promo textures are kept in fields so that they stay reachable after loadMenuGraphics
	 * returns.
	 */
	private AssetBitmapTexture se3PromoTexture;
	private AssetBitmapTexture se3PromoSmall;
	
	public ITextureRegion menuBackgroundTR;
	public ITextureRegion levelButtonTR;
	public TextureRegion levelStarYellowTR;
	public TextureRegion levelStarWhiteTR;
	public ITextureRegion levelButtonLockTR;
	
	private AssetBitmapTexture levelButtonTexture;
	private AssetBitmapTexture levelStarYellowTexture;
	private AssetBitmapTexture levelStarWhiteTexture;
	private AssetBitmapTexture levelButtonLockTexture;
	
	/**
	 * Kept as a field so that unloadSplashScreen can release the same atlas that loadSplashScreen
	 * filled.
	 */
	private BitmapTextureAtlas splashTA;
	private BuildableBitmapTextureAtlas loadingTA;
	private BuildableBitmapTextureAtlas menuTA;
	private BuildableBitmapTextureAtlas menuSceneFinishedTA;
	public BitmapTextureAtlas mSoundShowTextureAtlas;
	public BuildableBitmapTextureAtlas mCirclesTextureAtlas;
	private BuildableBitmapTextureAtlas mSceneFinishedStarsTA;
	private BuildableBitmapTextureAtlas mPauseSceneButtonsTextureAtlas;
	private AssetBitmapTexture mStopwatchTexture;
	private AssetBitmapTexture mShooterTexture;
	private BuildableBitmapTextureAtlas mPoperTextureAtlas;
	private AssetBitmapTexture mTimeTextBitmapTexture;
	private AssetBitmapTexture mTextBitmapTexture;
	private BuildableBitmapTextureAtlas mBottlesTextureAtlas;
	private AssetBitmapTexture mOnScreenControlBaseTexture;
	private AssetBitmapTexture mOnScreenControlKnobTexture;
	
	public Sound mShootSound;
	public Sound mNoAmmoSound;
	public Sound mBottleBreakSound;

	public Font mMenuFontWhite;
	public Font mGotfatherFont;
	public Font mPlayFontWhite;
	
	public Font mFont72Italic;
	public Font mFont60Italic;
	public Font mFont48Italic;
	public Font mFont36Italic;
	public Font mFont24Italic;
	public Font mFont18Italic;
	public Font loadingFont;

	/**
	 * Each flag turns true only after its whole group finishes without an unchecked exception, so
	 * repeat calls to the matching load method do nothing.
	 */
	public boolean gameResourcesLoaded = false;
	public boolean menuResourcesLoaded = false;
	public boolean levelFinishedResourcesLoaded = false;
	
	public GoogleGameHelper googleGameHelper;
	
	public TextureRegion play_button_region;
	public TextureRegion player_box_background_region;
	public TextureRegion singleplayer_button_region;
	public TextureRegion multiplayer_button_region;
	public TextureRegion settings_region;
	public TextureRegion settings_child_region;	
	public TextureRegion rate_and_info_button_region;
	public TextureRegion menuTextBackgroundTR;
	public TextureRegion quick_match_region;
	public TextureRegion invite_friends_region;
	public TextureRegion invitations_region;
	public ITiledTextureRegion sound_button_region;
	public ITiledTextureRegion vibration_button_region;
	public TextureRegion continual_button_region;	
	public TextureRegion waiting_sprite_region;
	public TextureRegion waiting_sprite_child_region;
	public BitmapTextureAtlas mMenuPlayButton;
	public BitmapTextureAtlas mMenuPlayButtonTA;
	
	/**
	 * Static so the activity can be registered on the singleton before any instance method is
	 * used.
	 */
	public static void setActivity(MasterActivity activity) {
		GameResourcesManager.getInstance().activity = activity;
	}
	
	/**
	 * Fills the shared engine, camera, vertex buffer manager and preferences; call it before any
	 * load method, since the loaders dereference engine.
	 */
	public static void prepareGameResourcesManager(final Engine engine, final Camera camera, final VertexBufferObjectManager vbom, final SharedPreferences preferences) {
		getInstance().engine = engine;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().preferences = preferences;
	}
	
	/**
	 * Returns the eagerly created instance; the synchronisation only orders reads of that single
	 * reference.
	 */
	public static synchronized GameResourcesManager getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Uses a plain atlas, not a buildable one, so the region is placed explicitly at 0,0 and no
	 * build step is needed; splash.png must fit within 1024 by 512.
	 */
	public void loadSplashScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.splashTA = new BitmapTextureAtlas(this.engine.getTextureManager(), 1024, 512);
		this.splashTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.splashTA, this.activity.getAssets(), "splash.png", 0, 0);
		
		// Pushes the atlas to the GPU; splashTR can be drawn only once this has run.
		this.splashTA.load();
	}
	
	/**
	 * Must follow loadSplashScreen, because splashTA is null before it; splashTR becomes null
	 * afterwards, so nothing may draw it after this call.
	 */
	public void unloadSplashScreen() {
		this.splashTA.unload();
		this.splashTR = null;
	}
	
	/**
	 * The order is graphics, then audio, then fonts; if one throws an unchecked exception the flag
	 * stays false and a later call rebuilds the whole group.
	 */
	public void loadMenuResources() {
		if(!menuResourcesLoaded) {
			loadMenuGraphics();
			loadMenuAudio();
			loadMenuFont();
			
			menuResourcesLoaded = true;
		}
	}
	
	/**
	 * Packs most menu images into menuTA, puts the level background alone in loadingTA, and loads
	 * several standalone textures; every region depends on activity and engine already being set.
	 */
	private void loadMenuGraphics() {
		// The base path is static state shared by every createFromAsset call, so each loader sets
		// its own path before naming files.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		menuTA = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// No coordinates are given because the atlas is buildable; the image is only queued here
		// and gets its position when menuTA.build runs further down.
		menuTextBackgroundTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTA,activity, "new_menu_button_background.png");
		player_box_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTA, activity, "player_box_background.png");
		play_button_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTA, activity.getAssets(), "play_button.png");
		singleplayer_button_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTA, activity.getAssets(), "singleplayer_button.png");
		multiplayer_button_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTA, activity.getAssets(), "multiplayer_button.png");
		continual_button_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTA, activity.getAssets(), "continual_button.png");		
		menuAchievementsTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTA, activity.getAssets(), "achievements.png");
		menuLeaderboardTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTA, activity.getAssets(), "leaderboard.png");
		quick_match_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTA, activity.getAssets(), "quick_match_button.png");
		invite_friends_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTA, activity.getAssets(), "invite_friends_button.png");
		invitations_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTA, activity.getAssets(), "invitations_button.png");
		settings_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTA, activity.getAssets(), "settings_button.png");
		settings_child_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTA, activity.getAssets(), "settings_button_child.png");
		// The image is cut into 2 columns and 1 row of equal size; a 200 by 100 image, for
		// example, yields two tiles of 100 by 100 each.
		sound_button_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTA, activity.getAssets(), "sound_button.png", 2, 1);
		vibration_button_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTA, activity.getAssets(), "vibration_button.png", 2, 1);
		rate_and_info_button_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTA, activity.getAssets(), "rate_and_info_button.png");
		waiting_sprite_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTA, activity.getAssets(), "waiting_sprite.png");
		waiting_sprite_child_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTA, activity.getAssets(), "waiting_sprite_child.png");
		
		// The background JPEG gets an atlas of its own and is the only source in it, which is why
		// its builder below uses no spacing.
		this.loadingTA = new BuildableBitmapTextureAtlas(this.activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.menuBackgroundTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.loadingTA, this.activity, "level_chooser_background.jpg");
		
		// AssetBitmapTexture paths start at the assets root and ignore the base path set above; on
		// an IOException the trace is only printed and the field keeps its earlier value, which
		// the next two lines then use.
		try {
			this.levelButtonTexture = new AssetBitmapTexture(this.engine.getTextureManager(), this.activity.getAssets(), "gfx/menu/level_button.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// The region spans the whole texture, so its size equals the image size.
		this.levelButtonTR = TextureRegionFactory.extractFromTexture(this.levelButtonTexture);
		this.levelButtonTexture.load();
		
		try {
			this.levelStarYellowTexture = new AssetBitmapTexture(this.engine.getTextureManager(), this.activity.getAssets(), "gfx/menu/star_yellow.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		this.levelStarYellowTR = TextureRegionFactory.extractFromTexture(this.levelStarYellowTexture);
		this.levelStarYellowTexture.load();
		
		try {
			this.levelStarWhiteTexture = new AssetBitmapTexture(this.engine.getTextureManager(), this.activity.getAssets(), "gfx/menu/star_white.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		this.levelStarWhiteTR = TextureRegionFactory.extractFromTexture(this.levelStarWhiteTexture);
		this.levelStarWhiteTexture.load();
		
		try {
			this.levelButtonLockTexture = new AssetBitmapTexture(this.engine.getTextureManager(), this.activity.getAssets(), "gfx/menu/level_button_lock.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		this.levelButtonLockTR = TextureRegionFactory.extractFromTexture(this.levelButtonLockTexture);
		this.levelButtonLockTexture.load();
		
		try {
			// The builder arguments are border spacing, source spacing and source padding; 1 pixel
			// between sources keeps bilinear filtering from blending neighbouring images. If the
			// queued images do not fit in 1024 by 1024, build throws, and the rest of this try
			// block is skipped, including both load calls and the loadingTA build.
			this.menuTA.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			this.menuTA.load();
			
			// A single source needs no gap, so all three builder values are 0.
			this.loadingTA.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.loadingTA.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		// Loaded after the atlases, so a builder failure above does not stop the promo textures
		// from loading.
		try {
			this.se3PromoTexture = new AssetBitmapTexture(this.engine.getTextureManager(), this.activity.getAssets(), "gfx/menu/se3promo.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		this.se3PromoMainMenuRegion = TextureRegionFactory.extractFromTexture(this.se3PromoTexture);
		this.se3PromoTexture.load();
		
		try {
			this.se3PromoSmall = new AssetBitmapTexture(this.engine.getTextureManager(), this.activity.getAssets(), "gfx/menu/se3promo_small.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		this.se3PromoSmallRegion = TextureRegionFactory.extractFromTexture(this.se3PromoSmall);
		this.se3PromoSmall.load();
	}
	
	private void loadMenuAudio() {
	}
	
	/**
	 * Creates one stroked font from the bundled asset and two plain fonts from the system
	 * typeface; each must be loaded before text can render with it.
	 */
	private void loadMenuFont() { 
		// Sets the static font base path, so the file name in the next font call resolves under
		// fonts/.
		FontFactory.setAssetBasePath("fonts/");
		
		// This 256 by 256 texture holds the glyphs; premultiplied-alpha blending is chosen for
		// this stroke font, while the two plain fonts below are created without this option.
		final ITexture mainFontTexture = new BitmapTextureAtlas(this.activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 50, antialiased, with a white fill and a 2-pixel black outline.
		this.loadingFont = FontFactory.createStrokeFromAsset(this.activity.getFontManager(), mainFontTexture, this.activity.getAssets(), "bitter_bold.otf", 50, true, Color.WHITE, 2, Color.BLACK);
		this.loadingFont.load();
		
		// The default system typeface at size 18 in a 256 by 256 glyph page; the next font differs
		// only in size, which is 24.
		this.mMenuFontWhite = FontFactory.create(this.engine.getFontManager(), this.engine.getTextureManager(), 256, 256, 
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 18, Color.WHITE);
		this.mMenuFontWhite.load();
		
		this.mPlayFontWhite = FontFactory.create(this.engine.getFontManager(), this.engine.getTextureManager(), 256, 256, 
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 24, Color.WHITE);
		this.mPlayFontWhite.load();
	}
	
	/**
	 * Uses the same guard pattern as loadMenuResources, running graphics, then fonts, then audio.
	 */
	public void loadGameResources() {
		if(!gameResourcesLoaded) {
			loadGameGraphics();
			loadGameFonts();
			loadGameAudio();
			
			gameResourcesLoaded = true;
		}
	}
	
	/**
	 * Most small images get an atlas sized to them, held in a local variable; once loaded, each
	 * atlas stays in the texture manager and is reached through its region field. Unlike the menu
	 * code, load is called outside the try block here, so an atlas is loaded even when its build
	 * threw.
	 */
	private void loadGameGraphics() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// No TextureOptions is given, so the default options apply; because every spacing is 0, an
		// 800 by 480 image fills this atlas exactly, and any larger image makes build throw.
		final BuildableBitmapTextureAtlas gameplayBackgroundAtlas = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 800, 480);
		this.gameplayBackgroundTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameplayBackgroundAtlas, this.activity.getAssets(), "playing_background.jpg");
		try {
			gameplayBackgroundAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e1) {
			e1.printStackTrace();
		}
		gameplayBackgroundAtlas.load();
		
		// The 64 by 64 size, with no spacing, bounds target_small.png to at most 64 by 64 pixels.
		final BuildableBitmapTextureAtlas targetSmallTextureAtlas = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 64, 64);
		this.mTargetSmallTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(targetSmallTextureAtlas, this.activity.getAssets(), "target_small.png");
		try {
			targetSmallTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		targetSmallTextureAtlas.load();
		
		// A 4 by 4 atlas, so shooting_point.png may be at most 4 pixels on each side.
		final BuildableBitmapTextureAtlas shootingPointTextureAtlas = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 4, 4);
		this.mShootingPointTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shootingPointTextureAtlas, this.activity.getAssets(), "shooting_point.png");
		try {
			shootingPointTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		shootingPointTextureAtlas.load();
		
		// An 8 by 8 atlas for hole.png; the same fit rule applies.
		final BuildableBitmapTextureAtlas holeTextureAtlas = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 8, 8);
		this.mHoleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(holeTextureAtlas, this.activity.getAssets(), "hole.png");
		try {
			holeTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		holeTextureAtlas.load();
		
		// A 32 by 16 atlas for bullet.png.
		final BuildableBitmapTextureAtlas bulletTextureAtlas = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 32, 16);
		this.mBulletTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bulletTextureAtlas, this.activity.getAssets(), "bullet.png");
		try {
			bulletTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		bulletTextureAtlas.load();
		
		try {
			// The full asset path is given here because AssetBitmapTexture does not use the region
			// factory's base path.
			this.mTextBitmapTexture = new AssetBitmapTexture(this.engine.getTextureManager(), this.activity.getAssets(), "gfx/text_background.png");
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		this.mHUDTextBackgroundTR = TextureRegionFactory.extractFromTexture(this.mTextBitmapTexture);
		this.mTextBitmapTexture.load();
		
		try {
			this.mTimeTextBitmapTexture = new AssetBitmapTexture(this.engine.getTextureManager(), this.activity.getAssets(), "gfx/time_text_background.png");
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		this.mTimeTextBackgroundTR = TextureRegionFactory.extractFromTexture(this.mTimeTextBitmapTexture);
		this.mTimeTextBitmapTexture.load();
		
		// Kept as a field, unlike the local atlases above; the 1-pixel source spacing only matters
		// if more images are queued into this atlas.
		this.mBottlesTextureAtlas = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 512, 256);
		this.mBottleGrayTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBottlesTextureAtlas, this.activity, "bottle_gray.png");
		
		try {
			// The load sits inside the try, so a failed build leaves the bottle atlas unloaded,
			// unlike the atlases loaded outside the try in this method.
			this.mBottlesTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			this.mBottlesTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
				
		this.mPoperTextureAtlas = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 512, 256, TextureOptions.BILINEAR);
		// Split into 9 columns and 1 row; a 450-pixel-wide image, for example, yields nine tiles
		// of 50 pixels each.
		this.mPoperTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mPoperTextureAtlas, this.activity.getAssets(), "popper_stone.png", 9, 1);
		try {
			this.mPoperTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		this.mPoperTextureAtlas.load();
				
		try {
			// Bilinear filtering is passed directly, since this texture is not part of any atlas.
			this.mShooterTexture = new AssetBitmapTexture(this.engine.getTextureManager(), this.activity.getAssets(), "gfx/shooter.png", TextureOptions.BILINEAR);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		this.mShooterTR = TextureRegionFactory.extractFromTexture(this.mShooterTexture);
		this.mShooterTexture.load();
				
		try {
			this.mStopwatchTexture = new AssetBitmapTexture(this.engine.getTextureManager(), this.activity.getAssets(), "gfx/stopwatch.png", TextureOptions.BILINEAR);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		this.mStopwatchTR = TextureRegionFactory.extractFromTexture(this.mStopwatchTexture);
		this.mStopwatchTexture.load();
				
		// The four pause buttons and the two level-finished buttons share this 1024 by 256 atlas;
		// if the six images cannot be packed without spacing, build throws, the trace is printed,
		// and load still runs on the unbuilt atlas.
		this.mPauseSceneButtonsTextureAtlas = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 1024, 256, TextureOptions.BILINEAR);
		this.mPauseSceneResumeButtonTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mPauseSceneButtonsTextureAtlas, this.activity, "resume_button.png");
		this.mPauseSceneQuitButtonTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mPauseSceneButtonsTextureAtlas, this.activity, "quit_button.png");
		this.mPauseSceneTryAgainButtonTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mPauseSceneButtonsTextureAtlas, this.activity, "try_again_button.png");
		this.mPauseSceneNextButtonTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mPauseSceneButtonsTextureAtlas, this.activity, "next_button.png");
				
		this.mSceneFinishedAchievementsButtonTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mPauseSceneButtonsTextureAtlas, this.activity, "scene_finished_achievements_button.png");
		this.mSceneFinishedLeaderboardButtonTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mPauseSceneButtonsTextureAtlas, this.activity, "scene_finished_leaderboard_button.png");
				
		try {
			this.mPauseSceneButtonsTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		this.mPauseSceneButtonsTextureAtlas.load();
				
		try {
			// This texture gets its TextureManager from the activity, not from the engine as in
			// the textures above.
			this.mOnScreenControlBaseTexture = new AssetBitmapTexture(this.activity.getTextureManager(), this.activity.getAssets(), "gfx/onscreen_control_base.png", TextureOptions.BILINEAR);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		this.mOnScreenControlBaseTextureRegion = TextureRegionFactory.extractFromTexture(this.mOnScreenControlBaseTexture);
		this.mOnScreenControlBaseTexture.load();
				
		try {
			this.mOnScreenControlKnobTexture = new AssetBitmapTexture(this.activity.getTextureManager(), this.activity.getAssets(), "gfx/onscreen_control_knob.png", TextureOptions.BILINEAR);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.mOnScreenControlKnobTextureRegion = TextureRegionFactory.extractFromTexture(this.mOnScreenControlKnobTexture);
		this.mOnScreenControlKnobTexture.load();
		
	}
	
	public void unloadGameTextures() {
	}
	
	/**
	 * Creates six italic fonts in the default system typeface, sizes 18, 24, 36, 48, 60 and 72,
	 * each with its own 256 by 256 glyph page and each loaded right after it is created.
	 */
	private void loadGameFonts() {
		this.mFont18Italic = FontFactory.create(this.engine.getFontManager(), this.engine.getTextureManager(), 256, 256, 
				Typeface.create(Typeface.DEFAULT, Typeface.ITALIC), 18, Color.WHITE);
		this.mFont18Italic.load();
		
		this.mFont24Italic = FontFactory.create(this.engine.getFontManager(), this.engine.getTextureManager(), 256, 256, 
				Typeface.create(Typeface.DEFAULT, Typeface.ITALIC), 24, Color.WHITE);
		this.mFont24Italic.load();
		
		this.mFont36Italic = FontFactory.create(this.engine.getFontManager(), this.engine.getTextureManager(), 256, 256, 
				Typeface.create(Typeface.DEFAULT, Typeface.ITALIC), 36, Color.WHITE);
		this.mFont36Italic.load();
		
		this.mFont48Italic = FontFactory.create(this.engine.getFontManager(), this.engine.getTextureManager(), 256, 256, 
				Typeface.create(Typeface.DEFAULT, Typeface.ITALIC), 48, Color.WHITE);
		this.mFont48Italic.load();
		
		this.mFont60Italic = FontFactory.create(this.engine.getFontManager(), this.engine.getTextureManager(), 256, 256, 
				Typeface.create(Typeface.DEFAULT, Typeface.ITALIC), 60, Color.WHITE);
		this.mFont60Italic.load();
		
		this.mFont72Italic = FontFactory.create(this.engine.getFontManager(), this.engine.getTextureManager(), 256, 256, 
				Typeface.create(Typeface.DEFAULT, Typeface.ITALIC), 72, Color.WHITE);
		this.mFont72Italic.load();
	}
	
	/**
	 * Each sound has its own try block, so when one file fails, only that field stays null and the
	 * other sounds still load; the paths are given in full from the assets root under sfx/.
	 */
	private void loadGameAudio() {
		try {
			// IllegalStateException is caught alongside IOException, and both only print the
			// trace.
			this.mShootSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), this.activity, "sfx/shoot_sound.mp3");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		try {
			this.mNoAmmoSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), this.activity, "sfx/tick_sound.mp3");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		try {
			this.mBottleBreakSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), this.activity, "sfx/wineglass_break.mp3");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the same load-once guard as the other groups, but for the level-finished screen, which
	 * has only graphics.
	 */
	public void loadSceneFinishedResources() {
		if(!levelFinishedResourcesLoaded) {
			loadSceneFinishedGraphics();
			
			levelFinishedResourcesLoaded = true;
		}
	}
	
	/**
	 * Fills two buildable atlases: a 1024 by 1024 one for the info background and the
	 * play-with-friends image, and a 512 by 128 one for the star images.
	 */
	private void loadSceneFinishedGraphics() {
		// The file names below resolve under gfx/menu/, the same folder the menu loader uses.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		this.menuSceneFinishedTA = new BuildableBitmapTextureAtlas(this.activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		
		menuSceneFinishedInfoTextNewBackTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuSceneFinishedTA, this.activity, "info_text_background_new.png");
		menuPlayWithFriendsTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuSceneFinishedTA, this.activity, "play_with_friends.png");
		
		this.mSceneFinishedStarsTA = new BuildableBitmapTextureAtlas(this.activity.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
		// The star background and both big star images must fit together in 512 by 128, with 1
		// pixel between them.
		this.menuStarsBackgroundTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSceneFinishedStarsTA, this.activity, "stars_background.png");
		this.menuYellowStarBigTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSceneFinishedStarsTA, this.activity, "star_yellow_big.png");
		this.menuWhiteStarBigTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSceneFinishedStarsTA, this.activity, "star_white_big.png");
		
		try {
			// Both builds and both loads share one try block, so if the first build throws, the
			// second atlas is never built and neither atlas is loaded.
			this.menuSceneFinishedTA.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			this.mSceneFinishedStarsTA.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			
			this.menuSceneFinishedTA.load();
			this.mSceneFinishedStarsTA.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
	}

}
