/*
 * Packages one deferred call as a function with no arguments. The constructor captures an operand
 * and a case number, and invoke later casts the operand to the type that case expects and returns
 * the call's result. Nothing runs until invoke, and each invoke repeats the call. The Suppress
 * annotation lets this file reach internal members of the libraries it calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.dispatch6

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextDelegate
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.computeSizeForDefaultText
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntRect
import androidx.room.SharedSQLiteStatement

import bo.app.c9
import bo.app.d9
import bo.app.dc
import bo.app.gd
import bo.app.hc
import bo.app.m7
import bo.app.m9
import bo.app.mg
import bo.app.n8
import bo.app.o7
import bo.app.p5
import bo.app.qd
import bo.app.r6
import bo.app.rg
import bo.app.s4
import bo.app.sf
import bo.app.td
import bo.app.tg
import bo.app.u4
import bo.app.ue
import bo.app.w4
import bo.app.x3
import bo.app.x7
import bo.app.xd
import bo.app.xg
import bo.app.yd
import bo.app.ye
import bo.app.yf

import com.braze.enums.CardKey
import com.braze.enums.DeviceKey
import com.google.android.gms.tasks.Task

import java.io.File
import java.util.concurrent.Callable

// Runs the call selected by caseIndex on operand.
class SwitchThunk0(val operand: Any?, val caseIndex: Int) : () -> Any? {
    /**
     * An operand of the wrong type for its case fails with a cast exception before the call is
     * made. A null operand also fails, since every cast here is to a non-null type.
     */
    override operator fun invoke(): Any? = when (caseIndex) {
        0 -> gd.b(operand as bo.app.j)
        1 -> bo.app.h.a(operand as bo.app.h)
        2 -> bo.app.h0.a(operand as bo.app.h0)
        3 -> hc.a(operand as dc)
        4 -> bo.app.j1.b(operand as ye)
        5 -> m7.a(operand as Map.Entry<*, *>)
        6 -> mg.a(operand as rg)
        7 -> mg.e(operand as tg)
        8 -> n8.a(operand as Task<*>)
        9 -> o7.a(operand as m9)
        10 -> p5.a(operand as qd)
        11 -> r6.a(operand as d9)
        12 -> s4.a(operand as c9)
        13 -> sf.a(operand as sf)
        14 -> u4.a(operand as u4)
        15 -> ue.a(operand as ue)
        16 -> w4.a(operand as DeviceKey)
        17 -> x3.a(true, operand as CardKey)
        18 -> x7.a(operand as x7)
        19 -> xd.a(operand as td)
        20 -> xd.a(operand as yd)
        21 -> xg.a(operand as xg)
        22 -> yf.a(operand as Array<File>)
        // Case 23 does no work: it returns the operand itself after checking that it is an
        // AnnotatedString.
        23 -> operand as AnnotatedString
        24 -> (operand as LegacyTextFieldState).layoutResult
        25 -> TextFieldScrollerPosition(operand as Orientation)
        26 -> {
            val delegate = operand as TextDelegate
            // Measures the size of default text from the delegate's style, density and font
            // resolver only. No other setting of the delegate is read.
            computeSizeForDefaultText(delegate.style, delegate.density, delegate.fontFamilyResolver)
        }
        27 -> (operand as IntRect).topLeft
        // Any exception thrown by the Callable propagates out of invoke unchanged.
        28 -> (operand as Callable<*>).call()
        else -> {
            val statement = operand as SharedSQLiteStatement
            val query = statement.createQuery()
            // The result is the statement compiled from freshly created query text. Nothing is
            // kept between calls, so each invoke creates and compiles the query again.
            statement.a.compileStatement(query)
        }
    }
}
