// Stands in for the AndEngine engine: the game activity whose resources and scene are made by the
// plain onCreateResources and onCreateScene (all of it lives in BaseGameActivity here).
package org.andengine.ui.activity;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
}
