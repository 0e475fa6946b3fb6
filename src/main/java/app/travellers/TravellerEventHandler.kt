package app.travellers

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

import app.event.Event

import com.velvelio.cheapflights.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One handler per observed stream. Kind 0 handles clicked views, 1 handles toast messages, and any
 * other value handles traveller counts.
 */
class TravellerEventHandler(private val fragment: TravellerFragment, private val kind: Int) :
    (Event<*>) -> Unit {

    override fun invoke(event: Event<*>) {
        val kind = this.kind
        val fragment = fragment
        when (kind) {
            0 -> { // clicked view
                val v = event.getContentIfNotHandled() as View?
                if (v != null) {
                    when (v.id) {
                        R.id.imgCross -> fragment.dismiss()
                        // The cross only dismisses, while cancel notifies onDismissListener first
                        // and then dismisses.
                        R.id.btnCancel -> {
                            fragment.onDismissListener?.invoke()
                            fragment.dismiss()
                        }
                    }
                }
            }

            1 -> { // message shown for three seconds
                val message: String? = event.getContentIfNotHandled() as String?
                if (message != null) {
                    fragment.binding?.let {
                        // The toast shows only while hidden. A message that arrives before the
                        // previous fade-out ends is consumed but never shown.
                        if (it.toastLayout?.visibility == View.GONE) {
                            fragment.binding?.tvToast?.text = message
                            ObjectAnimator.ofFloat(fragment.binding?.toastLayout, "alpha", 0f, 1f).apply {
                                duration = 300
                                start()
                            }
                            // The layout is made visible after the fade-in starts, so it appears
                            // from alpha 0.
                            fragment.binding?.toastLayout?.visibility = View.VISIBLE

                            // The binding is read again after the delay because the view may be
                            // gone by then. The job stops if uiScope is cancelled.
                            fragment.uiScope.launch {
                                delay(3000)
                                // The text is cleared before the fade-out, so the layout fades out
                                // empty.
                                fragment.binding?.tvToast?.text = ""
                                ObjectAnimator.ofFloat(fragment.binding?.toastLayout, "alpha", 1f, 0f).apply {
                                    duration = 300
                                    start()
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(p0: Animator) {
                                        }

                                        override fun onAnimationEnd(p0: Animator) {
                                            // Setting GONE only at the end of the fade is what
                                            // lets the next message show.
                                            fragment.binding?.toastLayout?.visibility = View.GONE
                                        }

                                        override fun onAnimationCancel(p0: Animator) {
                                        }

                                        override fun onAnimationRepeat(p0: Animator) {
                                        }
                                    })
                                }

                            }
                        }
                    }
                }
            }

            else -> { // List<Int> of adults, children, infants
                event.getContentIfNotHandled().let { event2 ->
                    val counts = event2 as List<Int>?
                    if (counts != null) {
                        // The total is capped at 9, for example 4 + 3 + 2. At the cap, the adult
                        // and child plus buttons are disabled.
                        val totalTravellersState = counts[0] + counts[1] + counts[2] == 9
                        fragment.binding?.imgAdultPlus?.setImageResource(
                            if (totalTravellersState) {
                                Y6.a_2.c("ImFlow").D()
                                R.drawable.bg_plus_disabled
                            } else {
                                Y6.a_2.c("ImFlow").D()
                                R.drawable.bg_plus_green
                            }
                        )
                        fragment.binding?.imgChildPlus?.setImageResource(
                            if (totalTravellersState) {
                                Y6.a_2.c("ImFlow").D()
                                R.drawable.bg_plus_disabled
                            } else {
                                Y6.a_2.c("ImFlow").D()
                                R.drawable.bg_plus_green
                            }
                        )


                        fragment.binding?.imgInfantPlus?.setImageResource(
                            if (!totalTravellersState && counts[2] < counts[0]) {
                                Y6.a_2.c("ImFlow").D()
                                R.drawable.bg_plus_green
                            } else {
                                Y6.a_2.c("ImFlow").D()
                                R.drawable.bg_plus_disabled
                            }
                        )

                        fragment.binding?.imgAdultMinus?.setImageResource(
                            if (counts[0] > 1 && counts[2] <= counts[0]) {
                                Y6.a_2.c("ImFlow").D()
                                R.drawable.bg_minus_green
                            } else {
                                Y6.a_2.c("ImFlow").D()
                                R.drawable.bg_minus_disabled
                            }
                        )
                        fragment.binding?.imgChildMinus?.setImageResource(
                            if (counts[1] > 0) {
                                Y6.a_2.c("ImFlow").D()
                                R.drawable.bg_minus_green
                            } else {
                                Y6.a_2.c("ImFlow").D()
                                R.drawable.bg_minus_disabled
                            }
                        )
                        fragment.binding?.imgInfantMinus?.setImageResource(
                            if (counts[2] > 0) {
                                Y6.a_2.c("ImFlow").D()
                                R.drawable.bg_minus_green
                            } else {
                                Y6.a_2.c("ImFlow").D()
                                R.drawable.bg_minus_disabled
                            }
                        )
                    }
                }
            }
        }
    }
}
