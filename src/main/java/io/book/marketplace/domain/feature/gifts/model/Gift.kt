/*
 * Domain gift model whose progress depends on its type. percentProgress passes the current status
 * to the type, which returns a PercentRange. Progress divides current by goal, Values takes the
 * share of done items, and Action gives 0 or 1 from the status alone.
 */
package io.book.marketplace.domain.feature.gifts.model

import percent.PercentRange

data class Gift(
    val id: Id,
    val rewardCount: Int,
    val status: Status,
    val type: Type,
    val action: Action?,
) {

    val percentProgress: PercentRange
        get() = type.getPercentProgress(status)

    enum class Id(val internalId: String) {
        EMAIL("email")
    }

    enum class Status {
        IN_PROGRESS,
        COMPLETED,
        RECEIVED;

        fun isCompleted(): Boolean = this == COMPLETED

        fun isProgress(): Boolean = this == IN_PROGRESS

        fun isReceived(): Boolean = this == RECEIVED
    }

    sealed interface Type {

        fun getPercentProgress(state: Status): PercentRange

        class Progress(
            val goal: Int,
            val current: Int
        ) : Type {
            /**
             * Float division: current 3 and goal 4 give 0.75; a goal of 0 yields Infinity or NaN
             * before PercentRange receives it.
             */
            override fun getPercentProgress(status: Status): PercentRange = PercentRange(current / goal.toFloat())
        }

        class Values(
            val items: List<ValueItem>
        ) : Type {
            override fun getPercentProgress(state: Status): PercentRange {
                // Ratio of done items: 2 done of 5 gives 0.4; an empty list divides 0 by 0.
                val intersectCount = items.filter { it.isDone }.size.toFloat()
                return PercentRange(intersectCount / items.size)
            }
        }

        object Action : Type {
            /**
             * Only IN_PROGRESS gives 0; COMPLETED and RECEIVED both give 1.
             */
            override fun getPercentProgress(state: Status): PercentRange =
                if (state == Status.IN_PROGRESS) PercentRange(0f) else PercentRange(1f)
        }
    }

    enum class Action {
        SEND_EMAIL_CONFIRMATION,
        LOGIN,
        EDIT_PROFILE,
        TOP_UP,
    }
}
