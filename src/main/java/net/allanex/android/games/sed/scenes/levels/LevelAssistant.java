/*
 * Builds the targets of one level by id. attach maps a multiplayer id back to a level id, then
 * queues one update-thread Runnable per stage for levels 0 to 9. Each Runnable creates bottles or
 * poppers through TargetFactory, sets scale, matching user data, visibility and any entity
 * modifiers, attaches them to the given layer and adds them to one of the scene's four condition
 * lists. Only targets placed in firstCondition start visible; every target in the other three
 * lists is created hidden. No target exists yet when attach returns, because all creation happens
 * later inside the queued Runnables.
 */
package net.allanex.android.games.sed.scenes.levels;

import net.allanex.android.games.sed.Const;
import net.allanex.android.games.sed.managers.MultiplayerManager;
import net.allanex.android.games.sed.targets.Bottle;
import net.allanex.android.games.sed.targets.Popper;
import net.allanex.android.games.sed.targets.TargetFactory;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

/**
 * Places the targets of each level on the target layer.
 */
public class LevelAssistant {
    /**
     * Single shared instance, created on the first getInstance call. The class holds no other
     * fields, so the instance carries no state from one attach call to the next.
     */
    private static LevelAssistant instance;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private LevelAssistant() {}

    /**
     * Creates the instance when the field is still null and returns that same object on every
     * later call.
     */
    public static LevelAssistant getInstance() {
        if (instance == null) instance = new LevelAssistant();
        return instance;
    }

    /**
     *
     * @param targetLayer The layer that will hold the targets
     */
    public void attach(final LevelScene scene, final Entity targetLayer, int levelId) {
        // Multiplayer level ids are mapped back to their single-player level id
        if (levelId >= Const.MULTIPLAYER_TAG_ADVANCER) {
            // The mapped value overwrites levelId, so a multiplayer game gets exactly the targets
            // of the mapped level. Because levelId is reassigned it is not effectively final and
            // cannot be captured, which is fine since none of the Runnables below read it.
            levelId = MultiplayerManager.getInstance().fromMultiplayer(levelId);
        }

        // Each case queues its Runnables and breaks. Ids outside 0 to 9, including negative ones,
        // fall through to default and return with nothing queued and no condition list touched.
        switch (levelId) {
            // Level 0 has four stages of ten static bottles, 40 in all. The third factory argument
            // runs on from 10 to 49 across the stages, so no two bottles of the level share a
            // value.
            case 0:     // <editor-fold desc="Level 0">
                /**********************************
                 *** First Stage: Static Bottles ***
                 *********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    // run executes on the engine's update thread, so the layer attach and the list
                    // adds happen there and not on the thread that called attach.
                    @Override
                    public void run() {
                        // Ten bottles 40 px apart at y 100: i = 0 gives x 200 and i = 9 gives x
                        // 560. The third argument 10 + i covers 10 to 19 for this stage.
                        for (int i = 0; i < 10; i++) {
                            Bottle b = TargetFactory.createBottle(200 + i * 40,
                                            100, 10 + i);

                            // Within this Runnable the layer attach always comes before the list
                            // add, so the list never receives a bottle that is not yet on the
                            // layer.
                            targetLayer.attachChild(b);
                            // firstCondition gets all ten visible, unmoving bottles.
                            scene.firstCondition.add(b);
                        }
                    }
                });

                /**********************************
                 *** Second Stage: Small Bottles ***
                 *********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        // The index starts at 10 so the third argument 10 + i continues at 20 to
                        // 29 without clashing with the first stage.
                        for (int i = 10;
                             i < 20;
                             i++) {
                            // x = i * 30 - 30 gives 270 for i = 10 up to 540 for i = 19, in 30 px
                            // steps at y 178.
                            Bottle b = TargetFactory.createBottle(i * 30 - 30,
                                            178,
                                            10 + i);
                            // Hidden, but still attached and listed, so the stage is on the layer
                            // from the start without being drawn.
                            b.setVisible(false);
                            b.setScale(0.8f);                     // <-- scale
                            // The user data holds the same 0.8 as the scale. Change both together,
                            // or the stored value and the actual scale disagree.
                            b.setUserData(0.8f);                  // <-- setUserData

                            targetLayer.attachChild(b);
                            scene.secondCondition.add(b);
                        }
                    }
                });

                /**********************************
                 *** Third Stage: Small Bottles ***
                 *********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        // i runs 20 to 29, giving third arguments 30 to 39.
                        for (int i = 20;
                             i < 30;
                             i++) {

                            // x = i * 20 - 120 gives 280 for i = 20 up to 460 for i = 29, in 20 px
                            // steps at y 200, the tightest spacing of the level.
                            Bottle b = TargetFactory.createBottle(i * 20 - 120,
                                            200,
                                            10 + i);
                            b.setVisible(false);
                            b.setScale(0.5f);                    // <-- scale
                            // As with the second stage, the user data repeats the scale value of
                            // 0.5.
                            b.setUserData(0.5f);                 // <-- setUserData

                            targetLayer.attachChild(b);
                            scene.thirdCondition.add(b);
                        }
                    }
                });

                /**********************************
                 *** Fourth Stage: Bottles ***
                 *********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        // i runs 30 to 39, giving third arguments 40 to 49.
                        for (int i = 30;
                             i < 40;
                             i++) {

                            // x = i * 40 - 1000 gives 200 for i = 30 up to 560 for i = 39. These
                            // are the same x values as the first stage, at y 101 instead of 100.
                            Bottle b = TargetFactory.createBottle(i * 40 - 1000,
                                            101,
                                            10 + i);
                            // No setScale call here, so these bottles keep whatever scale
                            // TargetFactory gives them and are hidden like the other later stages.
                            b.setVisible(false);
                            targetLayer.attachChild(b);
                            scene.fourthCondition.add(b);
                        }

                    }
                });
                // By this point all four Runnables of level 0 are queued but none has run.
                break;      // </editor-fold>

            // Level 1 keeps level 0's four ten-bottle stages and positions but adds motion. The
            // first stage fades, the second and fourth sway sideways, and the third stays still at
            // y 203 instead of 200.
            case 1:     // <editor-fold desc="Level 1">
                /**********************************
                 *** First Stage: Fading Bottles ***
                 *********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        // x runs 200 to 560 at y 100, with third arguments 10 to 19, as in level
                        // 0's first stage.
                        for (int i = 0; i < 10; i++) {
                            Bottle b = TargetFactory.createBottle(200 + i * 40,
                                            100, 10 + i);

                            targetLayer.attachChild(b);
                            // The loop fades alpha from 1 to 0 over 5 s and back to 1 over 5 s, a
                            // 10 s cycle that never stops. All ten bottles get it in the same
                            // pass, so they fade in step.
                            b.registerEntityModifier(
                                    new LoopEntityModifier(
                                            new SequenceEntityModifier(
                                                    new AlphaModifier(5.0f, 1.0f, 0),
                                                    new AlphaModifier(5.0f, 0, 1.0f))));

                            // These fading bottles are the visible first stage of the level.
                            scene.firstCondition.add(b);
                        }
                    }
                });

                /**********************************
                 *** Second Stage: Small Bottles ***
                 *********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        // x = i * 30 - 30 gives 270 to 540 at y 178, third arguments 20 to 29.
                        for (int i = 10;
                             i < 20;
                             i++) {
                            Bottle b = TargetFactory.createBottle(i * 30 - 30,
                                            178,
                                            10 + i);
                            b.setVisible(false);
                            b.setScale(0.8f);                     // <-- scale
                            b.setUserData(0.8f);                  // <-- setUserData
                            // b.getX() is read after the factory has placed the bottle, so each
                            // bottle sways from its own x to x + 10 in 1 s and back in 1 s. For i
                            // = 10 that is 270 to 280 and back, a 2 s cycle.
                            b.registerEntityModifier(new LoopEntityModifier(
                                    new SequenceEntityModifier(
                                            new MoveXModifier(
                                                    1.0f,
                                                    b.getX(),
                                                    b.getX() + 10),
                                            new MoveXModifier(
                                                    1.0f,
                                                    b.getX() + 10,
                                                    b.getX()))));

                            // Attached after its modifier is registered; the modifier belongs to
                            // the entity either way.
                            targetLayer.attachChild(b);
                            scene.secondCondition.add(b);
                        }
                    }
                });

                /**********************************
                 *** Third Stage: Small Bottles ***
                 *********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 20;
                             i < 30;
                             i++) {

                            // x = i * 20 - 120 gives 280 to 460 as in level 0, but y is 203 here.
                            // This stage has no modifier.
                            Bottle b = TargetFactory.createBottle(i * 20 - 120,
                                            203,
                                            10 + i);
                            b.setVisible(false);
                            b.setScale(0.5f);                    // <-- scale
                            // The user data repeats the 0.5 scale.
                            b.setUserData(0.5f);                 // <-- setUserData
                            targetLayer.attachChild(b);
                            scene.thirdCondition.add(b);
                        }
                    }
                });

                /**********************************
                 *** Fourth Stage: Moving Bottles ***
                 *********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 30;
                             i < 40;
                             i++) {

                            // x = i * 40 - 1000 gives 200 to 560 at y 101, third arguments 40 to
                            // 49.
                            Bottle b = TargetFactory.createBottle(i * 40 - 1000,
                                            101,
                                            10 + i);
                            b.setVisible(false);
                            // Same 10 px sway as the second stage, 1 s each way, here on full-size
                            // bottles. For i = 30 that is 200 to 210 and back.
                            b.registerEntityModifier(new LoopEntityModifier(
                                    new SequenceEntityModifier(
                                            new MoveXModifier(
                                                    1.0f,
                                                    b.getX(),
                                                    b.getX() + 10),
                                            new MoveXModifier(
                                                    1.0f,
                                                    b.getX() + 10,
                                                    b.getX()))));
                            targetLayer.attachChild(b);
                            // fourthCondition gets the ten hidden swaying bottles.
                            scene.fourthCondition.add(b);
                        }
                    }
                });
                // Level 1 queues four Runnables, like level 0.
                break;      // </editor-fold>

            // Level 2 uses five poppers per stage, 20 in all, with third arguments 10 to 29. The
            // Runnables are queued second stage first, then first, third and fourth; a target's
            // stage is set only by the list it is added to, not by queue order.
            case 2:     // <editor-fold desc="Level 2">
                /**********************************
                 *** Poppers of the second stage ***
                 *********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        // x = 180 + i * 90 gives 180 for i = 0 up to 540 for i = 4, at y 150.
                        for (int i = 0; i < 5; i++) {
                            Popper b = TargetFactory.createPopper(180 + i * 90,
                                    150,
                                    10 + i);
                            b.setVisible(false);

                            targetLayer.attachChild(b);
                            // Goes to secondCondition even though this Runnable is the first one
                            // queued for the level.
                            scene.secondCondition.add(b);
                        }
                    }
                });

                /*********************************
                 *** First Stage: Small Poppers ***
                 ********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        // i runs 5 to 9, giving third arguments 15 to 19.
                        for (int i = 5;
                             i < 10;
                             i++) {
                            // x = i * 60 - 40 gives 260 for i = 5 up to 500 for i = 9, at y 195.
                            Popper b = TargetFactory.createPopper(i * 60 - 40,
                                    195,
                                    10 + i);
                            b.setScale(0.6f);
                            // The user data repeats the 0.6 scale. These poppers are left visible
                            // and unmoving.
                            b.setUserData(0.6f);

                            targetLayer.attachChild(b);
                            scene.firstCondition.add(b);
                        }
                    }
                });

                /*********************************
                 *** Third Stage: Tiny Poppers ***
                 ********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        // i runs 10 to 14, giving third arguments 20 to 24.
                        for (int i = 10;
                             i < 15;
                             i++) {
                            // x = i * 40 - 95 gives 305 for i = 10 up to 465 for i = 14, at y 210.
                            Popper b = TargetFactory.createPopper(i * 40 - 95,
                                    210,
                                    10 + i);
                            b.setVisible(false);
                            b.setScale(0.3f);
                            // Scale 0.3 with matching user data.
                            b.setUserData(0.3f);

                            targetLayer.attachChild(b);
                            scene.thirdCondition.add(b);
                        }
                    }
                });

                /*********************************
                 *** Fourth Stage: Poppers ***
                 ********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        // i runs 15 to 19, giving third arguments 25 to 29.
                        for (int i = 15;
                             i < 20;
                             i++) {
                            // x = i * 80 - 1000 gives 200 for i = 15 up to 520 for i = 19, at y
                            // 140. Levels 3, 5, 7, 8 and 9 place their fourth stage with this same
                            // formula.
                            Popper b = TargetFactory.createPopper(i * 80 - 1000,
                                    140,
                                    10 + i);
                            // Hidden, full size and without a modifier.
                            b.setVisible(false);

                            targetLayer.attachChild(b);
                            scene.fourthCondition.add(b);
                        }
                    }
                });
                // Level 2 ends with four Runnables queued.
                break;      // </editor-fold>

            // Level 3 keeps level 2's five-poppers-per-stage shape with motion added. It is queued
            // third, second, first, fourth, and the first stage drops in and shrinks instead of
            // looping.
            case 3:     // <editor-fold desc="Level 3">
                /*********************************
                 *** Moving poppers of the third stage ***
                 ********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 5; i++) {
                            // x = 200 + i * 90 gives 200 to 560 at y 150, third arguments 10 to
                            // 14.
                            Popper b = TargetFactory.createPopper(200 + i * 90,
                                    150,
                                    10 + i);
                            b.setVisible(false);
                            // Every popper in this stage sways 50 px right in 1 s and back in 1 s
                            // from its own x, e.g. 200 to 250 and back for i = 0.
                            b.registerEntityModifier(new LoopEntityModifier(
                                    new SequenceEntityModifier(
                                            new MoveXModifier(
                                                    1.0f,
                                                    b.getX(),
                                                    b.getX() + 50),
                                            new MoveXModifier(
                                                    1.0f,
                                                    b.getX() + 50,
                                                    b.getX()))));

                            targetLayer.attachChild(b);
                            // This swaying stage goes to thirdCondition, not the first list it
                            // would follow in queue order.
                            scene.thirdCondition.add(b);
                        }
                    }
                });

                /*********************************
                 *** Second Stage: Small Poppers ***
                 ********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 5;
                             i < 10;
                             i++) {
                            // x = i * 60 - 30 gives 270 for i = 5 up to 510 for i = 9, at y 193.
                            Popper b = TargetFactory.createPopper(i * 60 - 30,
                                    193,
                                    10 + i);
                            b.setVisible(false);
                            // Only even i moves, so of i = 5 to 9 just i = 6 (x 330) and i = 8 (x
                            // 450) sway 50 px and back. The other three stay still.
                            if (i % 2 == 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX(),
                                                        b.getX() + 50),
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX() + 50,
                                                        b.getX()))));
                            }
                            b.setScale(0.6f);                   // <-- scale
                            // The user data repeats the 0.6 scale whether or not the popper moves.
                            b.setUserData(0.6f);                // <-- setUserData

                            targetLayer.attachChild(b);
                            scene.secondCondition.add(b);
                        }
                    }
                });

                /**********************************************
                 *** First Stage: Falling & Shrinking Poppers ***
                 *********************************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 10;
                             i < 15;
                             i++) {

                            // x = i * 40 - 82 gives 318 for i = 10 up to 478 for i = 14, at y 210.
                            Popper b = TargetFactory.createPopper(i * 40 - 82,
                                    210,
                                    10 + i);

                            // This modifier is not looped. Over 2 s the popper moves from 100 px
                            // above its placed y down to it, 110 to 210 here, and then stays.
                            b.registerEntityModifier(new MoveYModifier(
                                    2.0f,
                                    b.getY() - 100,
                                    b.getY()));

                            // Runs alongside the drop for the same 2 s, taking the scale from 0.6
                            // down to 0.3. It is also one-shot, so the popper finishes at 0.3.
                            b.registerEntityModifier(new ScaleModifier(
                                    2.0f,
                                    0.6f,
                                    0.3f));

                            // 0.3 is the size the ScaleModifier ends at. While the modifier runs
                            // it drives the scale from 0.6, so the user data below records the
                            // final resting size, not the starting one.
                            b.setScale(0.3f);                    // <-- scale
                            b.setUserData(0.3f);                 // <-- setUserData

                            targetLayer.attachChild(b);
                            // These falling poppers are the visible first stage, with third
                            // arguments 20 to 24.
                            scene.firstCondition.add(b);
                        }
                    }
                });

                /*********************************
                 *** Fourth Stage: Poppers ***
                 ********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 15;
                             i < 20;
                             i++) {
                            // x = i * 80 - 1000 gives 200 to 520 at y 140, third arguments 25 to
                            // 29.
                            Popper b = TargetFactory.createPopper(i * 80 - 1000,
                                    140,
                                    10 + i);
                            // Only odd i (15, 17, 19) move. Their loop runs between x - 30 and x +
                            // 30, so it is centred on the placed x rather than starting at it: i =
                            // 15 ranges 170 to 230 around its placed 200, 1 s each way.
                            if (i % 2 != 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX() - 30,
                                                        b.getX() + 30),
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX() + 30,
                                                        b.getX() - 30))));
                            }
                            // Every popper of this stage is hidden, moving or not.
                            b.setVisible(false);

                            targetLayer.attachChild(b);
                            scene.fourthCondition.add(b);
                        }
                    }
                });
                // Level 3 ends with four Runnables queued.
                break;      // </editor-fold>

            // Level 4 has only three stages and mixes target types: ten tiny bottles, five swaying
            // small poppers and ten partly blinking bottles. fourthCondition gets nothing, and the
            // third arguments run 10 to 34.
            case 4:     // <editor-fold desc="Level 4">
                /*********************************
                 *** First Stage: Tiny Bottles ***
                 ********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 10; i++) {
                            // x = 290 + i * 20 gives 290 for i = 0 up to 470 for i = 9, at y 200.
                            // These bottles are half-size, visible and still.
                            Bottle b = TargetFactory.createBottle(290 + i * 20,
                                    200,
                                    10 + i);
                            b.setScale(0.5f);                   // <-- scale
                            b.setUserData(0.5f);                // <-- setUserData

                            targetLayer.attachChild(b);
                            scene.firstCondition.add(b);
                        }
                    }
                });

                /*********************************
                 *** Second Stage: Small Poppers ***
                 ********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        // i runs 10 to 14, giving third arguments 20 to 24.
                        for (int i = 10;
                             i < 15;
                             i++) {
                            // x = i * 40 - 82 gives 318 to 478 at y 193, the same x values as
                            // level 3's falling poppers.
                            Popper b = TargetFactory.createPopper(i * 40 - 82,
                                    193,
                                    10 + i);
                            b.setVisible(false);
                            // Odd i (11, 13) swing from x - 30 to x + 30 and back, 1 s each way.
                            // Even i (10, 12, 14) swing wider, starting on the right at x + 50 and
                            // going to x - 50; for i = 10 at 318 that is 368 to 268.
                            if (i % 2 != 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX() - 30,
                                                        b.getX() + 30),
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX() + 30,
                                                        b.getX() - 30))));
                            } else {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX() + 50,
                                                        b.getX() - 50),
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX() - 50,
                                                        b.getX() + 50))));
                            }
                            b.setScale(0.6f);                   // <-- scale
                            // The user data repeats the 0.6 scale for both swing patterns.
                            b.setUserData(0.6f);                // <-- setUserData

                            targetLayer.attachChild(b);
                            scene.secondCondition.add(b);
                        }
                    }
                });

                /*********************************
                 *** Third Stage: Blinking Bottles ***
                 ********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        // i runs 15 to 24, giving third arguments 25 to 34 and ten bottles.
                        for (int i = 15;
                             i < 25;
                             i++) {
                            // x = i * 40 - 380 gives 220 for i = 15 up to 580 for i = 24, at y
                            // 100.
                            Bottle b = TargetFactory.createBottle(i * 40 - 380,
                                                                100,
                                                                10 + i);
                            b.setVisible(false);
                            // Only odd i (15, 17, 19, 21, 23) blink, fading alpha 1 to 0 in 3 s
                            // and back in 3 s, a 6 s loop. The even ones stay opaque, so every
                            // second bottle blinks.
                            if (i % 2 != 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new AlphaModifier(
                                                        3.0f,
                                                        1.0f,
                                                        0),
                                                new AlphaModifier(
                                                        3.0f,
                                                        0,
                                                        1.0f))));
                            }

                            targetLayer.attachChild(b);
                            scene.thirdCondition.add(b);
                        }
                    }
                });
                // Level 4 queues three Runnables, so no fourth stage exists for it.
                break;      // </editor-fold>

            // Level 5 has four stages of five poppers each. Every popper in the first three stages
            // moves in a slow 8 s each-way loop over hundreds of pixels; the fourth stage is
            // static.
            case 5:     // <editor-fold desc="Level 5">
                /***************************
                 *** Second Stage: Poppers ***
                 **************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 5; i++) {
                            // x = 200 + i * 90 gives 200 to 560 at y 150, third arguments 10 to
                            // 14.
                            Popper b = TargetFactory.createPopper(200 + i * 90,
                                    150,
                                    10 + i);

                            // Each popper travels 400 px right over 8 s and back over 8 s, so i =
                            // 0 goes 200 to 600 and back and i = 4 goes 560 to 960.
                            b.registerEntityModifier(new LoopEntityModifier(
                                    new SequenceEntityModifier(
                                            new MoveXModifier(
                                                    8.0f,
                                                    b.getX(),
                                                    b.getX() + 400),
                                            new MoveXModifier(
                                                    8.0f,
                                                    b.getX() + 400,
                                                    b.getX()))));

                            b.setVisible(false);

                            targetLayer.attachChild(b);
                            scene.secondCondition.add(b);
                        }
                    }
                });

                /**************************************************
                 *** First Stage: Small Poppers ***
                 *************************************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 5;
                             i < 10;
                             i++) {

                            // x = 400 + i * 60 gives 700 for i = 5 up to 940 for i = 9, at y 195.
                            Popper b = TargetFactory.createPopper(400 + i * 60,
                                    195,
                                    10 + i);

                            // Each popper moves 1000 px left in 8 s and back. i = 5 goes from 700
                            // to -300 and i = 9 from 940 to -60, so part of each cycle is at
                            // negative x.
                            b.registerEntityModifier(new LoopEntityModifier(
                                    new SequenceEntityModifier(
                                            new MoveXModifier(
                                                    8.0f,
                                                    b.getX(),
                                                    b.getX() - 1000),
                                            new MoveXModifier(
                                                    8.0f,
                                                    b.getX() - 1000,
                                                    b.getX()))));
                            b.setScale(0.6f);                   // <-- scale
                            b.setUserData(0.6f);                // <-- setUserData

                            targetLayer.attachChild(b);
                            // These moving small poppers are the visible first stage.
                            scene.firstCondition.add(b);
                        }
                    }
                });

                /******************************************************
                 *** Third Stage: Tiny Poppers ***
                 ******************************************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 10;
                             i < 15;
                             i++) {

                            // x = i * 40 - 800 gives -400 for i = 10 up to -240 for i = 14, at y
                            // 210, so every popper here starts at a negative x.
                            Popper b = TargetFactory.createPopper(i * 40 - 800,
                                    210,
                                    10 + i);

                            // Each popper moves 1200 px right in 8 s and back, so i = 10 reaches
                            // 800 and i = 14 reaches 960.
                            b.registerEntityModifier(new LoopEntityModifier(
                                    new SequenceEntityModifier(
                                            new MoveXModifier(
                                                    8.0f,
                                                    b.getX(),
                                                    b.getX() + 1200),
                                            new MoveXModifier(
                                                    8.0f,
                                                    b.getX() + 1200,
                                                    b.getX()))));

                            b.setVisible(false);
                            b.setScale(0.3f);                    // <-- scale
                            b.setUserData(0.3f);                 // <-- setUserData

                            targetLayer.attachChild(b);
                            scene.thirdCondition.add(b);
                        }
                    }
                });

                /************************************************
                 *** Fourth Stage: Poppers ***
                 ***********************************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 15;
                             i < 20;
                             i++) {
                            // Static fourth stage: x 200 to 520 at y 140, third arguments 25 to
                            // 29, as in level 2.
                            Popper b = TargetFactory.createPopper(i * 80 - 1000,
                                    140,
                                    10 + i);

                            b.setVisible(false);

                            targetLayer.attachChild(b);
                            scene.fourthCondition.add(b);
                        }
                    }
                });
                // Level 5 ends with four Runnables queued.
                break;      // </editor-fold>

            // Level 6 is level 4 with the first-stage tiny bottles also swaying. Its second and
            // third stages repeat level 4's, and again nothing goes to fourthCondition.
            case 6:     // <editor-fold desc="Level 6">
                /*********************************
                 *** First Stage: Tiny Moving Bottles ***
                 ********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 10; i++) {
                            // Same placement as level 4's first stage: x 290 to 470 at y 200, half
                            // size, third arguments 10 to 19.
                            Bottle b = TargetFactory.createBottle(290 + i * 20,
                                    200,
                                    10 + i);
                            b.setScale(0.5f);                   // <-- scale
                            b.setUserData(0.5f);                // <-- setUserData
                            // Odd i swing x - 30 to x + 30, and even i swing from x + 50 to x -
                            // 50, 1 s each way. With only 20 px between bottles the ranges
                            // overlap: i = 0 at 290 covers 240 to 340 and i = 1 at 310 covers 280
                            // to 340.
                            if (i % 2 != 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX() - 30,
                                                        b.getX() + 30),
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX() + 30,
                                                        b.getX() - 30))));
                            } else {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX() + 50,
                                                        b.getX() - 50),
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX() - 50,
                                                        b.getX() + 50))));
                            }

                            targetLayer.attachChild(b);
                            // These swaying bottles are the visible first stage.
                            scene.firstCondition.add(b);
                        }
                    }
                });

                /*********************************
                 *** Second Stage: Small Poppers ***
                 ********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 10;
                             i < 15;
                             i++) {
                            // x = i * 40 - 82 gives 318 to 478 at y 193, as in level 4.
                            Popper b = TargetFactory.createPopper(i * 40 - 82,
                                    193,
                                    10 + i);
                            b.setVisible(false);
                            // Odd i (11, 13) use the narrow 60 px swing and even i (10, 12, 14)
                            // the wide 100 px swing starting on the right, as in level 4.
                            if (i % 2 != 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX() - 30,
                                                        b.getX() + 30),
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX() + 30,
                                                        b.getX() - 30))));
                            } else {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX() + 50,
                                                        b.getX() - 50),
                                                new MoveXModifier(
                                                        1.0f,
                                                        b.getX() - 50,
                                                        b.getX() + 50))));
                            }
                            b.setScale(0.6f);                   // <-- scale
                            b.setUserData(0.6f);                // <-- setUserData

                            targetLayer.attachChild(b);
                            scene.secondCondition.add(b);
                        }
                    }
                });

                /*********************************
                 *** Third Stage: Blinking Bottles ***
                 ********************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 15;
                             i < 25;
                             i++) {
                            // x = i * 40 - 380 gives 220 to 580 at y 100, third arguments 25 to
                            // 34.
                            Bottle b = TargetFactory.createBottle(i * 40 - 380,
                                                                100,
                                                                10 + i);
                            b.setVisible(false);
                            // Odd i blink on a 6 s loop, 3 s out and 3 s in; even i stay opaque.
                            if (i % 2 != 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new AlphaModifier(
                                                        3.0f,
                                                        1.0f,
                                                        0),
                                                new AlphaModifier(
                                                        3.0f,
                                                        0,
                                                        1.0f))));
                            }

                            targetLayer.attachChild(b);
                            scene.thirdCondition.add(b);
                        }
                    }
                });
                // Level 6 queues three Runnables, so it has no fourth stage.
                break;      // </editor-fold>

            // Level 7 keeps level 5's layout but gives odd and even i different timings in each
            // moving stage. Some loops also go out and come back at different speeds, so the
            // poppers drift out of step.
            case 7:     // <editor-fold desc="Level 7">
                /***************************
                 *** Second Stage: Poppers ***
                 **************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 5; i++) {
                            // x = 200 + i * 90 gives 200 to 560 at y 150.
                            Popper b = TargetFactory.createPopper(200 + i * 90,
                                    150,
                                    10 + i);

                            // Odd i (1, 3) go 400 px right in 5 s and return in 8 s, a 13 s cycle.
                            // Even i (0, 2, 4) go in 3 s and return in 7 s, a 10 s cycle.
                            if (i % 2 != 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        5.0f,
                                                        b.getX(),
                                                        b.getX() + 400),
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX() + 400,
                                                        b.getX()))));
                            } else {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        3.0f,
                                                        b.getX(),
                                                        b.getX() + 400),
                                                new MoveXModifier(
                                                        7.0f,
                                                        b.getX() + 400,
                                                        b.getX()))));
                            }

                            b.setVisible(false);

                            targetLayer.attachChild(b);
                            scene.secondCondition.add(b);
                        }
                    }
                });

                /**************************************************
                 *** First Stage: Small Poppers ***
                 *************************************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 5;
                             i < 10;
                             i++) {

                            // x = 400 + i * 60 gives 700 to 940 at y 195.
                            Popper b = TargetFactory.createPopper(400 + i * 60,
                                    195,
                                    10 + i);

                            // Both branches move 1000 px left from the placed x and back. Odd i
                            // (5, 7, 9) take 8 s each way and even i (6, 8) take 6 s each way.
                            if (i % 2 != 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX(),
                                                        b.getX() - 1000),
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX() - 1000,
                                                        b.getX()))));
                            } else {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        6.0f,
                                                        b.getX(),
                                                        b.getX() - 1000),
                                                new MoveXModifier(
                                                        6.0f,
                                                        b.getX() - 1000,
                                                        b.getX()))));
                            }
                            b.setScale(0.6f);                   // <-- scale
                            // The user data repeats the 0.6 scale.
                            b.setUserData(0.6f);                // <-- setUserData

                            targetLayer.attachChild(b);
                            // These moving small poppers are the visible first stage.
                            scene.firstCondition.add(b);
                        }
                    }
                });

                /******************************************************
                 *** Third Stage: Tiny Poppers ***
                 ******************************************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 10;
                             i < 15;
                             i++) {

                            // x = i * 40 - 800 gives -400 to -240 at y 210.
                            Popper b = TargetFactory.createPopper(i * 40 - 800,
                                    210,
                                    10 + i);

                            // Odd i (11, 13) go 1200 px right in 10 s and back in 8 s, an 18 s
                            // cycle. Even i (10, 12, 14) go in 8 s and back in 6 s, a 14 s cycle.
                            if (i % 2 != 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        10.0f,
                                                        b.getX(),
                                                        b.getX() + 1200),
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX() + 1200,
                                                        b.getX()))));
                            } else {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX(),
                                                        b.getX() + 1200),
                                                new MoveXModifier(
                                                        6.0f,
                                                        b.getX() + 1200,
                                                        b.getX()))));
                            }

                            b.setVisible(false);
                            b.setScale(0.3f);                    // <-- scale
                            b.setUserData(0.3f);                 // <-- setUserData

                            targetLayer.attachChild(b);
                            scene.thirdCondition.add(b);
                        }
                    }
                });

                /************************************************
                 *** Fourth Stage: Poppers ***
                 ***********************************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 15;
                             i < 20;
                             i++) {
                            // Static fourth stage: x 200 to 520 at y 140, as in levels 2 and 5.
                            Popper b = TargetFactory.createPopper(i * 80 - 1000,
                                    140,
                                    10 + i);

                            b.setVisible(false);

                            targetLayer.attachChild(b);
                            scene.fourthCondition.add(b);
                        }
                    }
                });
                // Level 7 ends with four Runnables queued.
                break;      // </editor-fold>

            // Level 8 reuses level 7's three moving layouts but assigns them to different lists.
            // The y 150 poppers go to thirdCondition, the y 195 poppers to secondCondition, and
            // the tiny y 210 poppers to firstCondition.
            case 8:     // <editor-fold desc="Level 8">
                /***************************
                 *** Third Stage: Poppers ***
                 **************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 5; i++) {
                            // x = 200 + i * 90 gives 200 to 560 at y 150, third arguments 10 to
                            // 14.
                            Popper b = TargetFactory.createPopper(200 + i * 90,
                                    150,
                                    10 + i);

                            // Both branches move 400 px right and back at equal speed each way:
                            // odd i take 8 s each way and even i 7 s each way.
                            if (i % 2 != 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX(),
                                                        b.getX() + 400),
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX() + 400,
                                                        b.getX()))));
                            } else {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        7.0f,
                                                        b.getX(),
                                                        b.getX() + 400),
                                                new MoveXModifier(
                                                        7.0f,
                                                        b.getX() + 400,
                                                        b.getX()))));
                            }

                            b.setVisible(false);

                            targetLayer.attachChild(b);
                            scene.thirdCondition.add(b);
                        }
                    }
                });

                /**************************************************
                 *** Second Stage: Small Poppers ***
                 *************************************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 5;
                             i < 10;
                             i++) {

                            // x = 400 + i * 60 gives 700 to 940 at y 195, third arguments 15 to
                            // 19.
                            Popper b = TargetFactory.createPopper(400 + i * 60,
                                    195,
                                    10 + i);

                            // Odd i (5, 7, 9) travel only 600 px left in 6 s each way, e.g. 700 to
                            // 100 for i = 5. Even i (6, 8) travel 1000 px in 8 s each way.
                            if (i % 2 != 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        6.0f,
                                                        b.getX(),
                                                        b.getX() - 600),
                                                new MoveXModifier(
                                                        6.0f,
                                                        b.getX() - 600,
                                                        b.getX()))));
                            } else {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX(),
                                                        b.getX() - 1000),
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX() - 1000,
                                                        b.getX()))));
                            }
                            b.setScale(0.6f);                   // <-- scale
                            b.setUserData(0.6f);                // <-- setUserData
                            // Hidden after the scale and user data are set; the order of these
                            // three setters does not change the result.
                            b.setVisible(false);

                            targetLayer.attachChild(b);
                            scene.secondCondition.add(b);
                        }
                    }
                });

                /******************************************************
                 *** First Stage: Tiny Poppers ***
                 ******************************************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 10;
                             i < 15;
                             i++) {

                            // x = i * 40 - 800 gives -400 to -240 at y 210, third arguments 20 to
                            // 24.
                            Popper b = TargetFactory.createPopper(i * 40 - 800,
                                    210,
                                    10 + i);

                            // Odd i take 8 s each way over the 1200 px and even i 6 s each way.
                            if (i % 2 != 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX(),
                                                        b.getX() + 1200),
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX() + 1200,
                                                        b.getX()))));
                            } else {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        6.0f,
                                                        b.getX(),
                                                        b.getX() + 1200),
                                                new MoveXModifier(
                                                        6.0f,
                                                        b.getX() + 1200,
                                                        b.getX()))));
                            }

                            b.setScale(0.3f);                    // <-- scale
                            // The user data repeats the 0.3 scale. This is the only list in the
                            // level whose poppers are created visible.
                            b.setUserData(0.3f);                 // <-- setUserData

                            targetLayer.attachChild(b);
                            scene.firstCondition.add(b);
                        }
                    }
                });

                /************************************************
                 *** Fourth Stage: Poppers ***
                 ***********************************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 15;
                             i < 20;
                             i++) {
                            // Static fourth stage: x 200 to 520 at y 140, third arguments 25 to
                            // 29.
                            Popper b = TargetFactory.createPopper(i * 80 - 1000,
                                    140,
                                    10 + i);

                            b.setVisible(false);

                            targetLayer.attachChild(b);
                            scene.fourthCondition.add(b);
                        }
                    }
                });
                // Level 8 ends with four Runnables queued.
                break;      // </editor-fold>

            // Level 9 uses the y 150 poppers for secondCondition, the 1000 px left-moving poppers
            // for thirdCondition and a new tiny-popper layout for firstCondition. The fourth stage
            // is the usual static one.
            case 9:     // <editor-fold desc="Level 9">
                /***************************
                 *** Second Stage: Poppers ***
                 **************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 5; i++) {
                            // x = 200 + i * 90 gives 200 to 560 at y 150.
                            Popper b = TargetFactory.createPopper(200 + i * 90,
                                    150,
                                    10 + i);

                            // Same split as level 8's y 150 poppers: odd i take 8 s each way and
                            // even i 7 s each way over 400 px.
                            if (i % 2 != 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX(),
                                                        b.getX() + 400),
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX() + 400,
                                                        b.getX()))));
                            } else {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        7.0f,
                                                        b.getX(),
                                                        b.getX() + 400),
                                                new MoveXModifier(
                                                        7.0f,
                                                        b.getX() + 400,
                                                        b.getX()))));
                            }

                            b.setVisible(false);

                            targetLayer.attachChild(b);
                            scene.secondCondition.add(b);
                        }
                    }
                });

                /**************************************************
                 *** Third Stage: Small Poppers ***
                 *************************************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 5;
                             i < 10;
                             i++) {

                            // x = 400 + i * 60 gives 700 to 940 at y 195.
                            Popper b = TargetFactory.createPopper(400 + i * 60,
                                    195,
                                    10 + i);

                            // Both branches move 1000 px left and back. Odd i take 8 s each way
                            // and even i 6 s each way, as in level 7's small poppers.
                            if (i % 2 != 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX(),
                                                        b.getX() - 1000),
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX() - 1000,
                                                        b.getX()))));
                            } else {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        6.0f,
                                                        b.getX(),
                                                        b.getX() - 1000),
                                                new MoveXModifier(
                                                        6.0f,
                                                        b.getX() - 1000,
                                                        b.getX()))));
                            }
                            b.setVisible(false);
                            b.setScale(0.6f);                   // <-- scale
                            // The user data repeats the 0.6 scale.
                            b.setUserData(0.6f);                // <-- setUserData

                            targetLayer.attachChild(b);
                            scene.thirdCondition.add(b);
                        }
                    }
                });

                /******************************************************
                 *** First Stage: Tiny Poppers ***
                 ******************************************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 10;
                             i < 15;
                             i++) {

                            // x = i * 40 - 600 gives -200 for i = 10 up to -40 for i = 14, at y
                            // 210. This is 200 px further right than the -800 layout of levels 5,
                            // 7 and 8.
                            Popper b = TargetFactory.createPopper(i * 40 - 600,
                                    210,
                                    10 + i);

                            // Both branches move 1000 px right and back and take 14 s per cycle.
                            // Odd i go out in 6 s and back in 8 s; even i go out in 8 s and back
                            // in 6 s, so they pass each other at different speeds.
                            if (i % 2 != 0) {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        6.0f,
                                                        b.getX(),
                                                        b.getX() + 1000),
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX() + 1000,
                                                        b.getX()))));
                            } else {
                                b.registerEntityModifier(new LoopEntityModifier(
                                        new SequenceEntityModifier(
                                                new MoveXModifier(
                                                        8.0f,
                                                        b.getX(),
                                                        b.getX() + 1000),
                                                new MoveXModifier(
                                                        6.0f,
                                                        b.getX() + 1000,
                                                        b.getX()))));
                            }

                            b.setScale(0.3f);                    // <-- scale
                            // The user data repeats the 0.3 scale. These moving tiny poppers are
                            // the visible first stage.
                            b.setUserData(0.3f);                 // <-- setUserData

                            targetLayer.attachChild(b);
                            scene.firstCondition.add(b);
                        }
                    }
                });

                /************************************************
                 *** Fourth Stage: Poppers ***
                 ***********************************************/
                scene.activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 15;
                             i < 20;
                             i++) {
                            // x = i * 80 - 1000 gives 200 to 520 at y 140, third arguments 25 to
                            // 29.
                            Popper b = TargetFactory.createPopper(i * 80 - 1000,
                                    140,
                                    10 + i);

                            b.setVisible(false);

                            targetLayer.attachChild(b);
                            scene.fourthCondition.add(b);
                        }
                    }
                });
                // Level 9 ends with four Runnables queued.
                break;      // </editor-fold>

            default:
                // Returning here has the same effect as a break, since nothing follows the switch.
                return;
        }
    }
}
