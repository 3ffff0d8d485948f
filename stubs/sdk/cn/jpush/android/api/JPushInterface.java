/*
 * Stand-in for the JPush SDK's JPushInterface (the real SDK and its push service can't be had
 * here). There is no push server to register with, so every alias and tag call succeeds at once:
 * the callback gets code 0 with the alias and tags it was given.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        // Called before setAlias returns, whereas the JPush SDK calls back later, once its server
        // answers.
        callback.gotResult(0, alias, null);
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        callback.gotResult(0, alias, tags);
    }
}
