// Stand-in for the JPush push SDK's cn.jpush.android.api.TagAliasCallback (result of an alias or
// tag call; code 0 = success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
