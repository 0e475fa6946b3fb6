/*
 * Offers cursor and reflection helpers. One looks up a column, retries the name in backticks, and
 * fails with a list of the available columns. The others map Kotlin reflection objects to Java
 * constructors, fields, methods and types through ReflectionMapping and KTypeImpl.
 */
package app.reflection2

import android.database.Cursor
import android.util.Log
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.jvm.internal.KTypeBase
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import reflect.KTypeImpl
import reflect.ReflectionMapping
import types.JavaTypes

object ReflectionHelper {
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
        var index = cursor.getColumnIndex(name)
        // If the name is missing, for example id, the lookup is retried as `id`.
        if (index < 0) {
            // Retry with the name quoted in backticks
            val quotedName = "`$name`"
            index = cursor.getColumnIndex(quotedName)
            if (index < 0) {
                index = -1
            }
        }
        if (index >= 0) {
            return index
        }
        // Stays unknown when reading the column names fails, so the thrown message can still be
        // built.
        var availableColumns = "unknown"
        try {
            val columnNames = cursor.columnNames
            availableColumns = columnNames.joinToString()
        } catch (e: Exception) {
            Log.d(
                "RoomCursorUtil",
                "Cannot collect column names for debug purposes",
                e
            )
        }
        throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
    }
    fun javaConstructor(kFunction: KFunction<*>): Constructor<*>? {
        // Returns null when the function is not a KFunctionImpl or its member is not a
        // constructor; javaMethod takes the same path with a Method cast.
        return ReflectionMapping.asKFunctionImpl(kFunction)?.caller()?.member() as? Constructor<*>
    }
    fun javaField(property: KProperty<*>): Field? {
        return ReflectionMapping.asKPropertyImpl(property)?.let { it.lazyJavaField.value as Field? }
    }
    fun javaMethod(kFunction: KFunction<*>): Method? {
        return ReflectionMapping.asKFunctionImpl(kFunction)?.caller()?.member() as? Method
    }
    fun javaType(kType: KType): Type {
        // Any KType that is not a KTypeImpl goes on to the fallback below.
        val it = kType as? KTypeImpl
        return (it?.javaTypeComputer?.invoke() as Type?) ?: (if (kType is KTypeBase) {
            (kType as? KTypeImpl)?.javaTypeComputer?.invoke() as Type?
        } else {
            null
        }) ?: JavaTypes.computeJavaType(kType, false) // fall back to computing the Java type
    }
}
