/*
 * Turns a click on a MainActivity view into navigation. Action 0 opens the "call" screen through
 * MainActivity.openScreen, action 1 starts TextChatActivity, and any other action starts
 * SendLetterActivity, using an intent that each activity's companion builds from the main
 * activity.
 */
package app.bootstrap;

import android.view.View;

import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.chat.TextChatActivity;
import com.brivatro.clause.christmas.prankcall.fakecall.ui.send_letter.SendLetterActivity;

import functions.LambdaBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainClickListener2 extends LambdaBase implements Function1 {

    public final int action;
    public final MainActivity activity;

    public MainClickListener2(MainActivity activity, int action) {
        super(1);
        this.action = action;
        this.activity = activity;
    }

    public final void handleClick(View it) {
        switch (this.action) {
            case 0:
                activity.openScreen("call");
                return;
            case 1:
                activity.startActivity(TextChatActivity.Companion.newIntent(activity));
                return;
            default:
                activity.startActivity(SendLetterActivity.Companion.newIntent(activity));
        }
    }

    /**
     * Kotlin one-argument entry point: the argument is cast to View, so a non-View argument throws
     * ClassCastException, and Unit is always returned.
     */
    @Override
    public final Object invoke(Object view) {
        this.handleClick((View)view);
        return Unit.INSTANCE;
    }
}
