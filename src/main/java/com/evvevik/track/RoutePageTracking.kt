/*
 * Tracks which page the user is viewing by following the resumed activity through application
 * lifecycle callbacks and, for AppCompat activities, a pre-draw listener on the window's decor
 * view. A page identity comes first from a per-activity resolver, then from the legacy page-id
 * table for the innermost visible fragment or the activity, and is paired with a route from the
 * lambdas given to configureRoutes. When the visible fragment's identity changes and differs from
 * the framework runtime's current route, it sends a route execution signal and later a render
 * metric. install must run first, since resumedActivity is only set by its callbacks, and register
 * and configureRoutes feed the lookups used by pageIdentity, routeForPageId and ownsLegacyPage.
 */
package com.evvevik.track

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.lanvoria.monorepo.framework.track.contract.RenderMetric
import com.lanvoria.monorepo.framework.track.contract.RouteExecutionSignal
import com.lanvoria.monorepo.framework.track.contract.TrackPageIdentity
import com.lanvoria.monorepo.framework.track.runtime.FrameworkTrackRuntimeHolder
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object RoutePageTracking {
    private const val SOURCE_ATTRIBUTES = "merit.track.navigation_attributes"

    /**
     * Keyed by simple class name, because legacyPageId strips the package before looking up; built
     * on first access.
     */
    private val legacyPageIds: HashMap<String, String> by lazy { DataTagPushConfig().pageIdList }
    /**
     * Custom page-id resolvers keyed by fully qualified activity class name; pageIdentity checks
     * these first.
     */
    private val pageIds = ConcurrentHashMap<String, (Activity) -> String?>()
    /**
     * Reverse index from each page id to every routeKey registered under it; routeForPageId
     * compares these keys against activity class names.
     */
    private val legacyClasses = ConcurrentHashMap<String, Set<String>>()

    /**
     * Both route lambdas return null until configureRoutes replaces them, so pageIdentity falls
     * back to class names as routes.
     */
    @Volatile
    private var routeForActivity: (Activity) -> String? = { null }

    @Volatile
    private var routeForClass: (String) -> String? = { null }
    private var sourceAttributes: (Activity) -> Map<String, String> = { emptyMap() }

    /**
     * Cleared only when this same activity pauses or is destroyed, so an older activity's pause
     * cannot wipe a newer activity's resume.
     */
    @Volatile
    private var resumedActivity = WeakReference<Activity>(null)
    private var installedApplication = WeakReference<Application>(null)
    private var visibilityView = WeakReference<View>(null)
    private var visibilityListener: ViewTreeObserver.OnPreDrawListener? = null
    /**
     * Holds the identity already reported or already current, so repeated pre-draw passes do not
     * resend it; it is reset whenever observation stops.
     */
    private var lastVisibleIdentity: TrackPageIdentity? = null

    private val lifecycle = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            resumedActivity = WeakReference(activity)
            // Resuming moves the pre-draw listener onto this activity's decor view.
            observeVisibility(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            if (resumedActivity.get() === activity) {
                stopObservingVisibility()
                resumedActivity.clear()
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (resumedActivity.get() === activity) {
                stopObservingVisibility()
                resumedActivity.clear()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    }

    /**
     * Nests the attributes as string entries under SOURCE_ATTRIBUTES, the same key
     * navigationAttributes later reads from the activity intent's extras.
     */
    fun bindSourceAttributes(bundle: Bundle, attributes: Map<String, String>) {
        bundle.putBundle(SOURCE_ATTRIBUTES, Bundle().apply {
            attributes.forEach { (key, value) -> putString(key, value) }
        })
    }

    fun navigationAttributes(activity: Activity): Map<String, String> {
        // Activities with no configured route report no attributes, even if the extra is present.
        if (routeForActivity(activity) == null) return emptyMap()
        val source = activity.intent?.getBundleExtra(SOURCE_ATTRIBUTES) ?: return emptyMap()
        // Values that are not strings give null from getString, so mapNotNull drops their keys.
        return source.keySet()
            .mapNotNull { key -> source.getString(key)?.let { key to it } }
            .toMap()
    }

    /**
     * For example, "a.b.HomeFragment" is looked up as "HomeFragment".
     */
    internal fun legacyPageId(className: String): String? =
        legacyPageIds[className.substringAfterLast('.')]

    fun configureRoutes(
        forActivity: (Activity) -> String?,
        forClass: (String) -> String?,
        attributes: (Activity) -> Map<String, String> = { emptyMap() }
    ) {
        sourceAttributes = attributes
        routeForActivity = forActivity
        routeForClass = forClass
    }

    /**
     * Synchronized because the legacyClasses update reads the old set and writes a new one, and
     * two concurrent calls could interleave those steps.
     */
    @Synchronized
    fun register(
        routeKey: String,
        prefixes: Set<String>,
        resolver: (Activity) -> String
    ) {
        // Registering the same routeKey again replaces its resolver, but page-id mappings only
        // grow and are never removed.
        pageIds[routeKey] = resolver
        prefixes.forEach { pageId ->
            legacyClasses[pageId] =
                (legacyClasses[pageId] ?: emptySet()) + routeKey
        }
    }

    fun pageIdentity(activity: Activity): TrackPageIdentity? {
        val customResolver = pageIds[activity.javaClass.name]
        val customPageId = customResolver?.invoke(activity)
        // Fragments are searched only when no custom page id was produced, so a custom id always
        // takes precedence over fragment ids.
        val visibleFragment = if (customPageId == null && activity is AppCompatActivity) {
            visibleLegacyFragment(activity.supportFragmentManager)
        } else {
            null
        }
        // Without a custom id, the fragment's legacy id is preferred over the activity's; an
        // activity showing a fragment that has a table entry yields the fragment's id.
        val pageId = if (customResolver == null || customPageId == null) {
            visibleFragment?.javaClass?.name?.let(::legacyPageId)
                ?: legacyPageId(activity.javaClass.name)
        } else {
            customPageId
        }
        // With no configured route, an identity exists only if a page id was found, and the route
        // becomes the visible fragment's or the activity's class name.
        val route = routeForActivity(activity)
            ?: return if (pageId == null) null else TrackPageIdentity(
                route = visibleFragment?.javaClass?.name ?: activity.javaClass.name,
                pageId = pageId,
                sourceAttributes = sourceAttributes(activity)
            )
        // With a configured route, an identity always exists, and the page id falls back to the
        // activity's simple class name.
        return TrackPageIdentity(
            route = route,
            pageId = pageId ?: activity.javaClass.simpleName,
            sourceAttributes = sourceAttributes(activity)
        )
    }

    // Finds the innermost visible fragment that has a legacy page id, preferring the primary navigation fragment.
    private fun visibleLegacyFragment(manager: FragmentManager): Fragment? {
        if (manager.isDestroyed) return null
        val primary = manager.primaryNavigationFragment
        // The primary navigation fragment is tried first, then the remaining fragments in reverse
        // list order, so later entries are checked before earlier ones.
        val candidates = listOfNotNull(primary) + manager.fragments.asReversed()
            .filter { it !== primary }
        candidates.forEach { fragment ->
            if (fragment.isResumed && fragment.isVisible && !fragment.isHidden &&
                fragment.userVisibleHint
            ) {
                // The search is depth-first, so a qualifying child fragment wins over its parent
                // and the innermost tracked fragment is returned.
                visibleLegacyFragment(fragment.childFragmentManager)?.let { return it }
                // A visible fragment with no legacy id is skipped, which lets a sibling further
                // back still match.
                if (legacyPageId(fragment.javaClass.name) == null) return@forEach
                return fragment
            }
        }
        return null
    }

    private fun syncVisibleFragment(activity: AppCompatActivity) {
        // Pre-draw passes can still fire after the activity has stopped being tracked or has left
        // RESUMED; those passes are ignored.
        if (resumedActivity.get() !== activity ||
            !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) {
            return
        }
        val fragment = visibleLegacyFragment(activity.supportFragmentManager) ?: return
        val identity = pageIdentity(activity) ?: return
        if (lastVisibleIdentity == identity) return

        // Any exception from reading the holder's api is treated as having no framework, and the
        // pass does nothing.
        val framework = runCatching { FrameworkTrackRuntimeHolder.api }.getOrNull() ?: return
        val current = framework.runtime().debugSnapshot().currentRoute
        // If the runtime already shows this page and route, the identity is recorded without
        // sending a duplicate signal.
        if (current?.pageId == identity.pageId && current?.route == identity.route) {
            lastVisibleIdentity = identity
            return
        }
        // The same start time is used by the signal and the metric, so the duration spans from the
        // signal to the posted callback.
        val startedAt = System.currentTimeMillis()
        runCatching {
            framework.hostBridge()?.onRouteExecuted(
                RouteExecutionSignal(
                    identity.route,
                    identity.pageId,
                    null,
                    false,
                    presentAsPage = true,
                    enteredAtMillis = startedAt,
                    source = "legacy_fragment_visibility"
                )
            )
            // This is set only after onRouteExecuted returns without throwing, so a failed report
            // is retried on a later pass.
            lastVisibleIdentity = identity
            val routeContext = framework.runtime().debugSnapshot().currentRoute
            // Posting runs the metric after the current draw pass; no metric is sent if the
            // fragment has no view.
            fragment.view?.post {
                runCatching {
                    framework.hostBridge()?.onRenderMetric(
                        RenderMetric(
                            pageId = identity.pageId,
                            route = identity.route,
                            durationMillis = (System.currentTimeMillis() - startedAt)
                                .coerceAtLeast(0),
                            isInteractive = true,
                            capturedContext = routeContext
                        )
                    )
                }.onFailure { Log.w("RoutePageTracking", "Fragment render tracking failed", it) }
            }
        }.onFailure {
            Log.w("RoutePageTracking", "Fragment page tracking failed", it)
        }
    }

    /**
     * Uses the live route when the resumed activity shows this page or its class is registered
     * under it. Otherwise it returns a route only when all registered classes resolve to one
     * distinct route: two classes both mapping to "home" give "home", while different routes give
     * null.
     */
    fun routeForPageId(pageId: String): String? {
        val active = resumedActivity.get()
        if (active != null) {
            val identity = pageIdentity(active)
            if (identity != null) {
                if (identity.pageId == pageId) return identity.route
                if (active.javaClass.name in (legacyClasses[pageId] ?: emptySet())) {
                    return identity.route
                }
            }
        }
        return (legacyClasses[pageId] ?: emptySet())
            .mapNotNull(routeForClass)
            .distinct()
            .singleOrNull()
    }

    fun ownsLegacyPage(pageId: String): Boolean {
        // Page ids that are registered, or that routeForClass resolves, are owned without checking
        // any activity.
        if (legacyClasses.containsKey(pageId) || routeForClass(pageId) != null) return true
        val active = resumedActivity.get() ?: return false
        val identity = pageIdentity(active) ?: return false
        val current = runCatching {
            FrameworkTrackRuntimeHolder.api.runtime().debugSnapshot().currentRoute
        }.getOrNull()
        // A missing runtime makes current null, which never equals the non-null identity page id,
        // so the result is false.
        if (current?.pageId != identity.pageId || current?.route != identity.route) {
            return false
        }
        val fragment = (active as? AppCompatActivity)
            ?.let { visibleLegacyFragment(it.supportFragmentManager) }
        // Beyond this point, the id matches by the identity's page id or by the simple name of the
        // activity or its visible legacy fragment.
        return pageId == identity.pageId || pageId == active.javaClass.simpleName ||
            pageId == fragment?.javaClass?.simpleName
    }

    private fun stopObservingVisibility() {
        val decorView = visibilityView.get()
        val observer = decorView?.viewTreeObserver
        visibilityListener?.let { listener ->
            if (observer != null && observer.isAlive) {
                observer.removeOnPreDrawListener(listener)
            }
        }
        visibilityListener = null
        visibilityView.clear()
        // Clearing this lets the next observed activity report its fragment even if the identity
        // matches the last one.
        lastVisibleIdentity = null
    }

    private fun observeVisibility(activity: Activity) {
        // Any earlier listener is removed first, so at most one decor view is observed at a time.
        stopObservingVisibility()
        if (activity !is AppCompatActivity) return
        val appCompatActivity = WeakReference(activity)
        val decorView = activity.window.decorView
        val listener = ViewTreeObserver.OnPreDrawListener {
            appCompatActivity.get()?.let { target ->
                runCatching { syncVisibleFragment(target) }.onFailure {
                    Log.w("RoutePageTracking", "Fragment visibility tracking failed", it)
                }
            }
            // Returning true never cancels the draw; the listener only observes.
            true
        }
        visibilityView = WeakReference(decorView)
        visibilityListener = listener
        decorView.viewTreeObserver.addOnPreDrawListener(listener)
    }

    @Synchronized
    fun install(application: Application) {
        // Installing the same application again does nothing; a different application takes over
        // the callbacks and tracking state is reset.
        if (installedApplication.get() === application) return
        installedApplication.get()?.unregisterActivityLifecycleCallbacks(lifecycle)
        stopObservingVisibility()
        resumedActivity.clear()
        application.registerActivityLifecycleCallbacks(lifecycle)
        installedApplication = WeakReference(application)
    }
}
