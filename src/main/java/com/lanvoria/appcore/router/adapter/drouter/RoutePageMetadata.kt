/*
 * Records which DRouter target each canonical path uses, stamps that path into outgoing route
 * bundles and recovers it later for an Activity. bind also passes each bundle to registered
 * observers. The lookups match the Activity class against RouterStore metadata for the recorded
 * targets.
 */
package com.lanvoria.appcore.router.adapter.drouter

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.didi.drouter.store.RouterMeta
import com.didi.drouter.store.RouterStore
import java.util.concurrent.ConcurrentHashMap

object RoutePageMetadata {
    private const val PATH = "appcore.route.page_path"
    private val targets = ConcurrentHashMap<String, String>()
    private val bindingObservers = ConcurrentHashMap<String, (Bundle) -> Unit>()

    fun setBindingObserver(id: String, observer: ((Bundle) -> Unit)?) {
        if (observer == null) bindingObservers.remove(id) else bindingObservers[id] = observer
    }

    internal fun registerPath(canonicalPath: String, targetPath: String) {
        val previous = targets.putIfAbsent(canonicalPath, targetPath)
        require(previous == null || previous == targetPath) { "Conflicting page target: $canonicalPath" }
    }

    fun bind(bundle: Bundle, canonicalPath: String): Bundle {
        bundle.putString(PATH, canonicalPath)
        // Iterates a copy, so observers may be added or removed meanwhile, and a throwing observer
        // is logged while the others still run.
        bindingObservers.values.toList().forEach { observer ->
            runCatching { observer(bundle) }.onFailure { error ->
                Log.w("RoutePageMetadata", "Page binding observer failed", error)
            }
        }
        return bundle
    }

    private fun classes(path: String): Set<String> {
        val target = targets[path] ?: return emptySet()
        return RouterStore.getRouterMetas(Uri.parse(target))
            .filter { it.routerType == RouterMeta.ACTIVITY }
            .mapNotNull { it.activityClassName }
            .toSet()
    }

    fun routeForPage(activity: Activity): String? {
        val populated = activity.intent?.getStringExtra(PATH)
        // The stamped path is used only if this Activity class is among that path's activity
        // targets; otherwise the class search decides.
        if (populated != null && activity::class.java.name in classes(populated)) return populated
        return routeForClass(activity::class.java.name)
    }

    fun routeForClass(className: String): String? = targets.keys
        .asSequence()
        .filter { it == targets[it] && className in classes(it) }
        .distinct()
        .singleOrNull()
}
