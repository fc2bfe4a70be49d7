/*
 * Models the current gift level and its tasks, and works out progress and completion from the task
 * statuses.
 */
package io.book.marketplace.domain.feature.gifts.model

public data class CurrentLevel(
    val id: String,
    val title: String,
    val reward: Int,
    val imageUrl: String,
    val tasks: List<Task>
) {
    /**
     * Set once at construction. With no tasks, progress is 0/0 = NaN, so this is false.
     */
    val isCompleted: Boolean = progress == 1.0F
    /**
     * Only COMPLETED tasks count, so 3 of 4 completed gives 0.75.
     */
    val progress: Float
        get() = tasks.count { it.isCompleted }.toFloat() / tasks.size

    public data class Task(
        val title: String,
        val description: String,
        val status: GiftStatus,
        val action: LevelAction?
    ) {
        val isCompleted: Boolean get() = status == GiftStatus.COMPLETED
        val inProgress: Boolean get() = status == GiftStatus.IN_PROGRESS
    }
}
