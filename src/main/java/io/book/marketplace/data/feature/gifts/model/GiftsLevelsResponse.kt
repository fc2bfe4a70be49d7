package io.book.marketplace.data.feature.gifts.model

import com.google.gson.annotations.SerializedName

/**
 * Модель ответа с содержимым экрана подарков для уровней
 *
 * @param currentLevel данные по текущему уровню
 * @param lockedLevels данные по заблокированным уровням
 */
class GiftsLevelsResponse(
    @SerializedName("current_level")
    val currentLevel: CurrentLevelResponse,
    @SerializedName("locked_levels")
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
        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("reward")
        val reward: Int,
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("tasks")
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
            @SerializedName("title")
            val title: String,
            @SerializedName("description")
            val description: String,
            @SerializedName("status")
            val status: String,
            @SerializedName("action")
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
        @SerializedName("title")
        val title: String,
        @SerializedName("reward")
        val reward: Int,
    )
}
