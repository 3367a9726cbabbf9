/*
 * Bundles many small, unrelated callbacks into one function type, and the integer kind fixed at
 * construction picks which body runs. Each branch casts first, second and the argument p1 to the
 * types its kind expects, so a mismatched pairing throws ClassCastException when the callback is
 * invoked. The branches cover activity tracking and error reporting, Compose drag, scroll,
 * transform and animation steps, font resolution and caching, Koin setup, Room writes on a
 * SQLiteConnection and a Braze attribute step. Any kind outside 0 to 24, including the secondary
 * constructor's 25, runs first as SQL with the LongArray in second bound in order.
 */
package net.sydalor.android.tracking

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.Drag2DScope
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.Draggable2DNode
import androidx.compose.foundation.gestures.DraggableNode
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.TransformScope
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.gestures.toFloat
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.window.PopupPositionProvider
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.DependencyDao_Impl
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao_Impl
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkNameDao_Impl
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkProgressDao_Impl
import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao_Impl
import androidx.work.impl.model.WorkTypeConverters
import com.braze.BrazeUser
import com.braze.ui.actions.brazeactions.steps.SetCustomUserAttributeStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.welredor.android.TriggerAction
import com.welredor.android.internal.ActivityTrackerSyntax
import com.welredor.android.internal.InternalContextSyntax
import com.welredor.android.internal.RunningDependencies
import com.welredor.android.internal.errorreporting.db.ErrorDao_Impl
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.MutexImpl
import net.sydalor.android.popup.BoundsState
import net.sydalor.android.sync.MutexOwner
import net.sydalor.android.transform.TransformState
import net.sydalor.android.util.Errors
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.mp.KoinPlatformTools

/**
 * Single-argument callback whose behavior is selected by [kind]; [first] and [second]
 * hold the values the callback works with.
 */
class ActionDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    // Runs the SQL in [second] with each value of [first] bound in order.
    constructor(second: String, first: LongArray) : this(kind = 25, first = first, second = second)
    /**
     * Most kinds return Unit. Kind 11 returns the onDispose result, 12 the resolved typeface or
     * null, 21 the changed-row count, 23 the step's result and 24 the inserted id.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val syntax: ActivityTrackerSyntax = first as InternalContextSyntax
            val title = second as String
            val deps = p1 as RunningDependencies
            // Activity is recorded first, then the title is set on the client context recorder.
            syntax.trackActivity()
            deps.clientContextRecorder.setTitle(title)
            Unit
        }
        1 -> {
            val deps = first as RunningDependencies
            val message = second as String
            val throwable = p1 as Throwable
            // p1 is cast to a non-null Throwable, so a null argument fails the cast before
            // anything is reported.
            deps.r.report(message, throwable)
            Unit
        }
        2 -> {
            val closableResource = first as ClosableResource
            val action = second as (RunningDependencies) -> TriggerAction
            val deps = p1 as RunningDependencies
            // Activity is recorded even when the resource is already closed. The action factory
            // runs only while the resource is open, so a closed resource keeps its last
            // triggerAction.
            closableResource.activityTracker.trackActivity()
            if (!closableResource.isClosed) {
                closableResource.triggerAction = action(deps)
            }
            Unit
        }
        3 -> {
            val bringIntoViewQueue = first as BringIntoViewRequestPriorityQueue
            val request = second as ContentInViewNode.Request
            // The cast accepts null, so the request is removed whether or not a Throwable is
            // passed.
            p1 as Throwable?
            bringIntoViewQueue.a.remove(request)
            Unit
        }
        4 -> {
            val dragScope = first as Drag2DScope
            val draggable = second as Draggable2DNode
            val delta = (p1 as DragEvent.DragDelta).delta
            // The delta is negated when the node's M is true, so (3, -4) becomes (-3, 4).
            dragScope.dragBy(
                if (draggable.M) {
                    -delta
                } else {
                    delta
                },
            )
            Unit
        }
        5 -> {
            val dragScope = first as DragScope
            val draggable = second as DraggableNode
            // reverseIfNeeded may flip the delta, and toFloat then reduces the Offset to the
            // single float that dragBy takes, using the node's L.
            val delta = draggable.reverseIfNeeded((p1 as DragEvent.DragDelta).delta)
            dragScope.dragBy(
                pixels = delta.toFloat(draggable.L),
            )
            Unit
        }
        6 -> {
            val nestedScrollScope = first as NestedScrollScope
            val scrollingLogic = second as ScrollingLogic
            val dragDelta = p1 as DragEvent.DragDelta
            // Indirect pointer events scroll the other way: an axis delta of 12 becomes -12 before
            // nested scrolling and overscroll see it.
            val direction = if (dragDelta.isIndirectPointerEvent) -1f else 1f
            nestedScrollScope.scrollByWithOverscroll(
                offset = scrollingLogic.singleAxisOffset(dragDelta.delta) * direction,
                source = NestedScrollSource.UserInput,
            )
            Unit
        }
        7 -> {
            val previousState = first as Ref.ObjectRef<TransformState>
            val transformScope = second as TransformScope
            val current = (p1 as AnimationScope<TransformState, *>).value
            // transformBy takes changes relative to the previous frame, so zoom is passed as a
            // ratio while pan and rotation are passed as differences. A previous zoom of 2 and a
            // current zoom of 3 give a zoomChange of 1.5. A previous zoom of 0 would divide by
            // zero, so the ratio falls back to 1.
            val scale = if (previousState.element.zoom != 0f) {
                current.zoom / previousState.element.zoom
            } else {
                1f
            }
            transformScope.transformBy(
                zoomChange = scale,
                panChange = current.pan - previousState.element.pan,
                rotationChange = current.rotation - previousState.element.rotation,
            )
            // Storing the current state makes the next frame's change relative to this one.
            // Without it, every frame would re-apply the change from the start value.
            previousState.element = current
            Unit
        }
        8 -> {
            val previousPosition = first as Ref.LongRef
            val transformScope = second as TransformScope
            val currentPosition =
                (p1 as AnimationScope<Offset, *>).value
            // The previous position is held as a packed Long and unpacked with Offset(Long).
            // Moving from (10, 5) to (14, 2) pans by (4, -3).
            transformScope.transformBy(
                panChange = currentPosition -
                    Offset(previousPosition.element),
            )
            // Saving packedValue keeps the LongRef in the packed form that the next frame unpacks.
            previousPosition.element = currentPosition.packedValue
            Unit
        }
        9 -> {
            val updatableAnimationState = first as UpdatableAnimationState
            val updateState = second as (Float) -> Unit
            p1 as Long
            // The pending float is read and reset to 0 before the callback runs. A later frame
            // then passes 0 instead of repeating this amount, unless something sets the float
            // again in between.
            val targetFrameTimeNanos = updatableAnimationState.e
            updatableAnimationState.e = 0.0f
            updateState(targetFrameTimeNanos)
            Unit
        }
        10 -> {
            val mutex = first as MutexImpl
            val owner = second as MutexOwner
            p1 as Throwable?
            mutex.unlock(owner.owner)
            Unit
        }
        11 -> {
            val exposedDropdownProperties = first as BoundsState
            val exposedDropdownPositionProvider = second as PopupPositionProvider
            val scope = p1 as DisposableEffectScope
            // The provider is assigned before updatePosition, so the position is computed with the
            // new provider.
            exposedDropdownProperties.positionProvider = exposedDropdownPositionProvider
            exposedDropdownProperties.updatePosition()
            // Returns the DisposableEffectResult that the effect scope requires.
            scope.onDispose { }
        }
        12 -> {
            val factory = first as FontFamilyResolverImpl
            val request = second as TypefaceRequest
            val onAsyncCompletion = p1 as (TypefaceResult.Immutable) -> Unit
            val listAdapter = factory.d
            val fontLoader = factory.a
            val resolveContext = factory.f
            // The resolve on factory.d is tried first. The resolve on factory.e runs only when the
            // first returns null, and both receive the same request, loader, completion callback
            // and context.
            val typeface = listAdapter.resolve(
                request,
                fontLoader,
                onAsyncCompletion,
                resolveContext,
            )
            typeface ?: factory.e.resolve(
                request,
                fontLoader,
                onAsyncCompletion,
                resolveContext,
            ) ?: run {
                // When both calls return null, Errors.fail is called and the branch yields null.
                Errors.fail("Could not load font")
                null
            }
        }
        13 -> {
            val typefaceRequestCache = first as TypefaceRequestCache
            val request = second as TypefaceRequest
            val typefaceResult = p1 as TypefaceResult
            val cacheLock = typefaceRequestCache.a
            // Cache writes run while holding the monitor of the cache's a. A cacheable result
            // replaces any entry for the request, and a non-cacheable one removes it, so a later
            // lookup does not return an older result for the same request.
            synchronized(cacheLock) {
                if (typefaceResult.cacheable) {
                    typefaceRequestCache.b.put(request, typefaceResult)
                } else {
                    typefaceRequestCache.b.remove(request)
                }
            }
            Unit
        }
        14 -> {
            val koinLevel = first as Level
            val modules = second as List<Module>
            val koinApplication = p1 as KoinApplication
            // The logger is installed before modules() so that module loading is logged at the
            // chosen level.
            koinApplication.logger(KoinPlatformTools.defaultLogger(koinLevel))
            koinApplication.modules(modules)
            Unit
        }
        15 -> {
            val dependencyDao = first as DependencyDao_Impl
            val entity = second as Dependency
            val c = p1 as SQLiteConnection
            // Inserts through the DAO's b on the caller's connection, discards the insert result
            // and returns Unit. Kinds 16 to 19 and 22 follow the same pattern for their own entity
            // types.
            dependencyDao.b.insert(c, entity)
            Unit
        }
        16 -> {
            val preferenceDao = first as PreferenceDao_Impl
            val entity = second as Preference
            val c = p1 as SQLiteConnection
            preferenceDao.b.insert(c, entity)
            Unit
        }
        17 -> {
            val systemIdInfoDao = first as SystemIdInfoDao_Impl
            val info = second as SystemIdInfo
            val c = p1 as SQLiteConnection
            systemIdInfoDao.b.insert(c, info)
            Unit
        }
        18 -> {
            val workNameDao = first as WorkNameDao_Impl
            val entity = second as WorkName
            val c = p1 as SQLiteConnection
            workNameDao.b.insert(c, entity)
            Unit
        }
        19 -> {
            val progressDao = first as WorkProgressDao_Impl
            val progress = second as WorkProgress
            val c = p1 as SQLiteConnection
            progressDao.b.insert(c, progress)
            Unit
        }
        20 -> {
            val data = first as Data
            val id = second as String
            val c = p1 as SQLiteConnection
            // The Data is serialized to bytes and written as a blob. Parameters are 1-based, so
            // index 1 is the output and index 2 is the id. The finally block closes the statement
            // even when binding or step throws.
            val statement = c.prepare("UPDATE workspec SET output=? WHERE id=?")
            try {
                val byteArray = Data.toByteArrayInternalV1(data)
                statement.bindBlob(1, byteArray)
                statement.bindText(2, id)
                statement.step()
                Unit
            } finally {
                statement.close()
            }
        }
        21 -> {
            val state = first as WorkInfo.State
            val id = second as String
            val c = p1 as SQLiteConnection
            val statement = c.prepare("UPDATE workspec SET state=? WHERE id=?")
            try {
                // The enum is stored as the integer code that WorkTypeConverters assigns to it.
                val stateInt = WorkTypeConverters.stateToInt(state)
                statement.bindLong(1, stateInt.toLong())
                statement.bindText(2, id)
                statement.step()
                // Yields the number of rows this update changed, computed before the statement is
                // closed: 1 when the id exists and 0 when it does not.
                getTotalChangedRows(c)
            } finally {
                statement.close()
            }
        }
        22 -> {
            val workTagDao = first as WorkTagDao_Impl
            val workTag = second as WorkTag
            val c = p1 as SQLiteConnection
            workTagDao.b.insert(c, workTag)
            Unit
        }
        23 -> {
            val stepData = first as StepData
            val customUserAttributeValue = second
            val brazeUser = p1 as BrazeUser
            // The branch returns whatever SetCustomUserAttributeStep.a returns. second is passed
            // uncast, so a value of any type reaches it.
            SetCustomUserAttributeStep.a(stepData, customUserAttributeValue, brazeUser)
        }
        24 -> {
            val errorDao = first as ErrorDao_Impl
            val errorEntity = second as ErrorEntity
            val c = p1 as SQLiteConnection
            // Unlike the other insert kinds, this one returns the id from insertAndReturnId.
            errorDao.b.insertAndReturnId(c, errorEntity)
        }
        else -> {
            // Reached through the secondary constructor, which takes the SQL before the array but
            // stores them in the reverse fields, and through any kind outside 0 to 24.
            val bindArgs = first as LongArray
            val sql = second as String
            val statement = (p1 as SQLiteConnection).prepare(sql)
            try {
                var index = 1
                // Each value is bound at a 1-based index, so [7, 9] binds 7 to the first ? and 9
                // to the second. An empty array binds nothing and runs the SQL as it stands.
                for (param in bindArgs) {
                    statement.bindLong(index, param)
                    index++
                }
                statement.step()
                Unit
            } finally {
                statement.close()
            }
        }
    }
}
