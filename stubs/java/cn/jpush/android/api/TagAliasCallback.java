// Stand-in for TagAliasCallback of the JPush SDK (cn.jpush.android.api), which no registry
// serves.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Answer of a tag setting: code 0 on success, the alias and the tags now set.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
