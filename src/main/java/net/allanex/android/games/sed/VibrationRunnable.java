package net.allanex.android.games.sed;

class VibrationRunnable implements Runnable {
    final HUDHandler outer;

    VibrationRunnable(HUDHandler outer) {
        this.outer = outer;
    }


    /**
     * Vibrates for 100 ms when the outer handler's soundEnabled is set.
     */
    public void run()
    {
    	if(outer.soundEnabled)
    		outer.engine.vibrate(100);
    }
}
