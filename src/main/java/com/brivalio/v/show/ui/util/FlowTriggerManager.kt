/*
 * A queue of steps. register appends a step and starts the head when nothing is running; next pops
 * the head, logs its name and runs its action; fire on the running trigger moves on to the next
 * step. Once the queue is empty, running becomes null, so the next register starts its step at
 * once.
 */
package com.brivalio.v.show.ui.util

import unnamed.AppLogger

/**
 * Runs its steps one after another in the order they were registered: registering starts the
 * step at once when none is running, and a running step's fire() starts the next. fire() counts
 * once, and only for the running step.
 */
class FlowTriggerManager {
    private val waiting = ArrayList<Trigger>()
    private var running: Trigger? = null

    fun createTrigger(action: TriggerAction, name: String) = Trigger(action, name)

    fun register(trigger: Trigger) {
        waiting.add(trigger)
        if (running == null) next()
    }

    private fun next() {
        running = waiting.removeFirstOrNull()
        running?.let {
            AppLogger.log("FlowTriggerManager", it.name)
            // If the action calls fire synchronously, the following step starts inside this same
            // call.
            it.action.onTrigger(it)
        }
    }

    /**
     * Inner, so fire can compare itself with the manager's running step.
     */
    inner class Trigger(val action: TriggerAction, val name: String) {
        private var fired = false

        fun fire() {
            if (fired || running !== this) return
            fired = true
            next()
        }
    }

    abstract class TriggerAction {
        abstract fun onTrigger(trigger: Trigger)
    }
}
