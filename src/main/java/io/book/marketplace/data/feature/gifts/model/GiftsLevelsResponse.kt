package io.book.marketplace.data.feature.gifts.model

import J6.c_2

/**
 * Модель ответа с содержимым экрана подарков для уровней
 *
 * @param currentLevel данные по текущему уровню
 * @param lockedLevels данные по заблокированным уровням
 */
class GiftsLevelsResponse(
    @c_2("current_level")
    val currentLevel: CurrentLevelResponse,
    @c_2("locked_levels")
    val lockedLevels: List<LockedLevelResponse>,
) {

    /**
     * Модель текущего достигнутого уровня
     *
     * @param id     идентификатор уровня
     * @param title       название уровня
     * @param reward      размер бонуса
     * @param imageUrl    URL изображения
     * @param tasks список заданий
     */
    class CurrentLevelResponse(
        @c_2("id")
        val id: String,
        @c_2("title")
        val title: String,
        @c_2("reward")
        val reward: Int,
        @c_2("image_url")
        val imageUrl: String,
        @c_2("tasks")
        val tasks: List<TaskResponse>,
    ) {
        /**
         * Модель задания
         *
         * @param title       название задания
         * @param description описание задания
         * @param status      статус выполнения задания
         * @param action      действие для кнопки
         */
        class TaskResponse(
            @c_2("title")
            val title: String,
            @c_2("description")
            val description: String,
            @c_2("status")
            val status: String,
            @c_2("action")
            val action: String?,
        )
    }

    /**
     * Модель заблокированного уровня
     *
     * @param title название уровня
     * @param reward размер бонуса
     */
    class LockedLevelResponse(
        @c_2("title")
        val title: String,
        @c_2("reward")
        val reward: Int,
    )
}
