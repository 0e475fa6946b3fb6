/*
 * Holds one value of varying type together with an integer kind, and implements several unrelated
 * interfaces by casting that value to whatever each method needs. Annotation-argument callbacks
 * treat it as an AnnotationLoader, keyframe and toString callbacks as a List, and build and
 * consumeAttributes as a ListBase gradient configuration. The other helpers read it as a string
 * ArrayList, an n0_2, a KotlinType, Annotations or a MeasurementService. A method used on a holder
 * built with a different kind of value fails with a ClassCastException, so callers must pair
 * constructor and methods. For the gradient, consumeAttributes fills the fields first and build
 * then derives colors and positions from them.
 */
package app.drawing

import android.content.Context
import android.content.res.TypedArray
import android.view.View
import androidx.fragment.app.n0_2
import animatable.AnimatableValue
import annotated.Annotated
import annotated.Annotations
import binary.AnnotationArgumentsVisitor
import binary.ArgumentVisitor
import binary.ArrayArgumentVisitor
import collectors.Collector
import com.google.android.gms.common.internal.N_2
import constants.ClassLiteral
import constants.ClassValue
import constants.EnumValue
import app.constant.NormalClass
import java.util.ArrayList
import java.util.Arrays
import keyframes.Keyframe
import measurement.MeasurementContext
import measurement.MeasurementLog
import measurement.MeasurementService
import measurement.MeasurementSettings
import measurement.MeasurementWorker
import names.ClassId
import names.Name
import receivers.ReceiverValue
import runtime.AnnotationLoader
import sources.SourceElement
import sources.SourceElements
import time.Clock
import types.KotlinType
import ui.UiHelpers
import visitors.NestedAnnotationVisitor

abstract class ValueHolder : Annotated, ArgumentVisitor, ArrayArgumentVisitor, ReceiverValue, AnimatableValue,
    MeasurementContext {

    /**
     * Tag set by each constructor; only toString reads it here, and only kind 7 changes its
     * output.
     */
    val kind: Int
    /**
     * The single payload every method casts; it is fixed at construction, but collections and
     * ListBase inside it are mutated in place.
     */
    val value: Any?

    constructor(value: Annotations) {
        this.kind = 1
        this.value = value
    }

    /**
     * Kind 4 gets an empty ArrayList for visitElement and visitEnd to fill, while any other kind
     * starts from a fresh ListBase for consumeAttributes and build.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.value = if (kind == 4) ArrayList<Any>() else ListBase()
    }

    constructor(value: View) {
        this.kind = 2
        this.value = value
    }

    constructor(value: n0_2) {
        this.kind = 5
        this.value = value
    }

    constructor(value: MeasurementService) {
        this.kind = 8
        N_2.h(value)
        this.value = value
    }

    constructor(value: KotlinType) {
        this.kind = 6
        this.value = value
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Creates one empty list and passes the same instance both to loadAnnotation and to the nested
     * visitor, which also gets this holder as its parent and the given name.
     */
    override fun visitAnnotation(key: ClassId, value: Name): ArgumentVisitor {
        val inlineMarker: SourceElement = SourceElements.NONE
        val elementListBootstrap = ArrayList<Any>()
        return NestedAnnotationVisitor(
            (this.value as AnnotationLoader).loadAnnotation(key, inlineMarker, elementListBootstrap),
            this,
            value,
            elementListBootstrap
        )
    }

    /**
     * Works only when the concrete subclass is an AnnotationArgumentsVisitor; the class literal is
     * wrapped as a ClassValue of a NormalClass and stored under its name, replacing any earlier
     * entry with that name.
     */
    override fun visitClassLiteral(name: Name, value: ClassLiteral) {
        val mutableMap = (this as AnnotationArgumentsVisitor).arguments
        val asConstant = ClassValue(NormalClass(value))
        mutableMap[name] = asConstant
    }

    override fun getKeyframes(): List<*> {
        return this.value as List<*>
    }

    override fun log(): MeasurementLog {
        throw NullPointerException()
    }

    /**
     * A keyframe list counts as static when it is empty or holds exactly one constant keyframe, so
     * a list of two identical keyframes still returns false.
     */
    override fun isStatic(): Boolean {
        val list = this.value as List<*>
        if (list.isEmpty()) {
            return true
        }
        return list.size == 1 && (list[0] as Keyframe).isConstant()
    }

    /**
     * AnnotationLoader.createConstant turns the raw value into a constant, and it is stored under
     * the element name in the subclass's argument map.
     */
    override fun visit(element: Name, value: Any?) {
        val mutableMap = (this as AnnotationArgumentsVisitor).arguments
        val withAll = AnnotationLoader.createConstant(this.value as AnnotationLoader, element, value)
        mutableMap.put(element, withAll)
    }

    override fun worker(): MeasurementWorker {
        throw NullPointerException()
    }

    /**
     * Rewrites the four color and position slots in place, so both arrays must hold at least four
     * entries.
     */
    fun build(): ListBase {
        val shimmer = this.value as ListBase
        val shape = shimmer.shape
        val colors = shimmer.colors
        // Any shape other than 1 puts the highlight in the middle two slots between base colors;
        // shape 1 puts the highlight in the first two slots and base in the last two.
        if (shape != 1) {
            colors[0] = shimmer.baseColor
            colors[1] = shimmer.highlightColor
            colors[2] = shimmer.highlightColor
            colors[3] = shimmer.baseColor
        } else {
            colors[0] = shimmer.highlightColor
            colors[1] = shimmer.highlightColor
            colors[2] = shimmer.baseColor
            colors[3] = shimmer.baseColor
        }
        val positions = shimmer.positions
        // For shape other than 1 the highlight band is centred on 0.5: with intensity 0 and
        // dropoff 0.5 the stops are 0.25, 0.4995, 0.5005 and 0.75, and the 0.001 keeps the inner
        // stops apart.
        if (shape != 1) {
            positions[0] = Math.max((1.0f - shimmer.intensity - shimmer.dropoff) / 2.0f, 0.0f)
            positions[1] = Math.max((1.0f - shimmer.intensity - 0.001f) / 2.0f, 0.0f)
            positions[2] = Math.min((shimmer.intensity + 1.0f + 0.001f) / 2.0f, 1.0f)
            positions[3] = Math.min((shimmer.intensity + 1.0f + shimmer.dropoff) / 2.0f, 1.0f)
        } else {
            positions[0] = 0.0f
            positions[1] = Math.min(shimmer.intensity, 1.0f)
            positions[2] = Math.min(shimmer.intensity + shimmer.dropoff, 1.0f)
            positions[3] = 1.0f
        }
        return shimmer
    }

    /**
     * Each indexed attribute overwrites its field only when present in the array, with the current
     * field value as the fallback, so absent attributes keep earlier settings.
     */
    fun consumeAttributes(array: TypedArray): ValueHolder {
        val hasValue = array.hasValue(3)
        val shimmer = this.value as ListBase
        if (hasValue) {
            shimmer.clipToChildren = array.getBoolean(3, shimmer.clipToChildren)
        }
        if (array.hasValue(0)) {
            shimmer.autoStart = array.getBoolean(0, shimmer.autoStart)
        }
        // Example: an alpha of 0.3 gives (0.3 × 255).toInt() = 76, shifted into the top byte,
        // while the lower 24 color bits are kept.
        if (array.hasValue(1)) {
            // The attribute is an alpha in 0..1 that replaces the color's top byte
            shimmer.baseColor = ((Math.min(1.0f, Math.max(0.0f, array.getFloat(1, 0.3f))) * 255.0f).toInt() shl 24) or
                (shimmer.baseColor and 0xffffff)
        }
        if (array.hasValue(11)) {
            shimmer.highlightColor = ((Math.min(1.0f, Math.max(0.0f, array.getFloat(11, 1.0f))) * 255.0f).toInt() shl 24) or
                (shimmer.highlightColor and 0xffffff)
        }
        // Negative durations, repeat delays, dropoffs, sizes, intensities and ratios throw
        // IllegalArgumentException, and any fields set before that point stay changed.
        if (array.hasValue(7)) {
            val duration = array.getInt(7, shimmer.duration.toInt()).toLong()
            if (duration < 0L) {
                throw IllegalArgumentException(androidx.work.a_2.j(duration, "Given a negative duration: "))
            }
            shimmer.duration = duration
        }
        if (array.hasValue(14)) {
            shimmer.repeatCount = array.getInt(14, shimmer.repeatCount)
        }
        if (array.hasValue(15)) {
            val repeatDelay = array.getInt(15, shimmer.repeatDelay.toInt()).toLong()
            if (repeatDelay < 0L) {
                throw IllegalArgumentException(androidx.work.a_2.j(repeatDelay, "Given a negative repeat delay: "))
            }
            shimmer.repeatDelay = repeatDelay
        }
        if (array.hasValue(16)) {
            shimmer.repeatMode = array.getInt(16, shimmer.repeatMode)
        }
        if (array.hasValue(5)) {
            // Any direction outside 1 to 3 collapses to 0.
            val direction = array.getInt(5, shimmer.direction)
            shimmer.direction = when (direction) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
        }
        if (array.hasValue(17)) {
            // Any shape other than 1 is stored as 0, which matches the two branches in build.
            shimmer.shape = if (array.getInt(17, shimmer.shape) != 1) 0 else 1
        }
        if (array.hasValue(6)) {
            val dropoff = array.getFloat(6, shimmer.dropoff)
            if (dropoff < 0.0f) {
                throw IllegalArgumentException("Given invalid dropoff value: $dropoff")
            }
            shimmer.dropoff = dropoff
        }
        if (array.hasValue(9)) {
            val dimensionPixelSize = array.getDimensionPixelSize(9, shimmer.fixedWidth)
            if (dimensionPixelSize < 0) {
                throw IllegalArgumentException(androidx.work.a_2.i(dimensionPixelSize, "Given invalid width: "))
            }
            shimmer.fixedWidth = dimensionPixelSize
        }
        if (array.hasValue(8)) {
            val dimensionPixelSize = array.getDimensionPixelSize(8, shimmer.fixedHeight)
            if (dimensionPixelSize < 0) {
                throw IllegalArgumentException(androidx.work.a_2.i(dimensionPixelSize, "Given invalid height: "))
            }
            shimmer.fixedHeight = dimensionPixelSize
        }
        if (array.hasValue(13)) {
            val intensity = array.getFloat(13, shimmer.intensity)
            if (intensity < 0.0f) {
                throw IllegalArgumentException("Given invalid intensity value: $intensity")
            }
            shimmer.intensity = intensity
        }
        if (array.hasValue(19)) {
            val widthRatio = array.getFloat(19, shimmer.widthRatio)
            if (widthRatio < 0.0f) {
                throw IllegalArgumentException("Given invalid width ratio: $widthRatio")
            }
            shimmer.widthRatio = widthRatio
        }
        if (array.hasValue(10)) {
            val heightRatio = array.getFloat(10, shimmer.heightRatio)
            if (heightRatio < 0.0f) {
                throw IllegalArgumentException("Given invalid height ratio: $heightRatio")
            }
            shimmer.heightRatio = heightRatio
        }
        if (array.hasValue(18)) {
            shimmer.tilt = array.getFloat(18, shimmer.tilt)
        }
        // Returns the subclass's own instance through self so calls can be chained on the concrete
        // type.
        return self()
    }

    /**
     * The returned Collector shares this holder's loader, records the argument name and keeps this
     * holder as its parent, starting with an empty element list.
     */
    override fun visitArray(uRLParamKey: Name): ArrayArgumentVisitor {
        return Collector().apply {
            this.loader = this@ValueHolder.value as AnnotationLoader
            this.name = uRLParamKey
            this.parent = this@ValueHolder
            this.elements = ArrayList()
        }
    }

    override fun context(): Context {
        throw NullPointerException()
    }

    /**
     * Stores an EnumValue built from the enum's class id and entry name under the argument name.
     */
    override fun visitEnum(access: Name, value: ClassId, target: Name) {
        val mutableMap = (this as AnnotationArgumentsVisitor).arguments
        val enumValue = EnumValue(value, target)
        mutableMap.put(access, enumValue)
    }

    override fun settings(): MeasurementSettings {
        throw NullPointerException()
    }

    override fun visitEnumElement(key: ClassId, value: Name) {
        // No-op
    }

    override val annotations: Annotations
        get() = this.value as Annotations

    /**
     * Hands every string collected by visitElement, in arrival order, to the subclass as an array.
     */
    override fun visitEnd() {
        val arrayList = this.value as ArrayList<String>
        onStringValues(arrayList.toTypedArray())
    }

    override fun visitAnnotationElement(key: ClassId): ArgumentVisitor? {
        return null
    }

    override fun getType(): KotlinType {
        return this.value as KotlinType
    }

    override fun visitClassLiteralElement(key: ClassLiteral) {
        // No-op
    }

    override fun clock(): Clock {
        throw NullPointerException()
    }

    /**
     * Non-string elements are dropped silently.
     */
    override fun visitElement(key: Any?) {
        if (key is String) {
            (this.value as ArrayList<String>).add(key)
        }
    }

    abstract fun self(): ValueHolder

    /**
     * Returns true when the current state equals the final state, or when neither is 2; for
     * example 0 against 1 gives true, but 2 against 0 gives false, and a null view counts as state
     * 0.
     */
    fun isStateUnchanged(): Boolean {
        val operation = this.value as n0_2
        val view = operation.c.R
        val currentState = if (view != null) UiHelpers.visibilityState(view) else 0
        val finalState = operation.a
        return currentState == finalState || currentState != 2 && finalState != 2
    }

    abstract fun onStringValues(values: Array<String>)

    /**
     * requireInitialized runs on the worker before its thread check.
     */
    fun verifyWorkerThread() {
        val worker = (this.value as MeasurementService).worker
        MeasurementService.requireInitialized(worker)
        worker.verifyThread()
    }

    /**
     * Only kind 7 prints its list as "values=[...]"; an empty list yields an empty string, and
     * other kinds use the default Object text.
     */
    override fun toString(): String {
        if (this.kind != 7) {
            return super.toString()
        }

        val sb = StringBuilder()
        val value = this.value

        val list = value as List<*>
        if (list.isNotEmpty()) {
            sb.append("values=")
            sb.append(Arrays.toString(list.toTypedArray()))
        }

        return sb.toString()
    }
}
