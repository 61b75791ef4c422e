package net.allanex.android.games.sed;

class VibrationRunnable implements Runnable {
    final HUDHandler hudHandler;

    VibrationRunnable(HUDHandler hudHandler) {
        this.hudHandler = hudHandler;
    }


    /**
     * Vibrates for 100 ms when the HUD handler's soundEnabled is set.
     */
    public void run()
    {
    	if(hudHandler.soundEnabled)
    		hudHandler.engine.vibrate(100);
    }
}
