package me.garrevo.cheshmakplussdk.core.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

/**
 * Performs the action that an ad page asks for by opening its "url" with an ACTION_VIEW intent.
 */
public final class ActionExecutor {

    /**
     * Starts the view intent as soon as the object is built; there is nothing else to call.
     */
    public ActionExecutor(JSONObject action, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.optString("url", "")));
        // Lets a non-Activity context start the activity, which would throw without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A URI no app can open only prints the exception.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
