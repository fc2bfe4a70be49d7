/*
 * Converts a GiftsLevelsResponse into a GiftsLevelsConfig made of one current level and a list of
 * locked levels. map calls the list helper for the locked levels and the single-object helper for
 * the current level, and the current level in turn maps its tasks through a list helper and a
 * per-task helper. Each task's status and action are handed to GiftStatusMapper and
 * GiftsLevelActionMapper, both obtained once from MapStruct's Mappers factory when the object is
 * built. Every helper returns null for null input.
 */
package io.book.marketplace.data.feature.gifts.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.feature.gifts.model.GiftsLevelsResponse;
import io.book.marketplace.domain.feature.gifts.model.CurrentLevel;
import io.book.marketplace.domain.feature.gifts.model.GiftStatus;
import io.book.marketplace.domain.feature.gifts.model.GiftsLevelsConfig;
import io.book.marketplace.domain.feature.gifts.model.LevelAction;
import io.book.marketplace.domain.feature.gifts.model.LockedLevel;

import java.util.ArrayList;
import java.util.List;

public class GiftsLevelsMapperImpl implements GiftsLevelsMapper {
    private final GiftStatusMapper giftStatusMapper =
            Mappers.getMapper(GiftStatusMapper.class);
    private final GiftsLevelActionMapper giftsLevelActionMapper =
            Mappers.getMapper(GiftsLevelActionMapper.class);

    /**
     * Builds a CurrentLevel from id, title, reward, image URL and tasks; a null task list reaches
     * the constructor as null, not as an empty list.
     */
    public CurrentLevel currentLevelResponseToCurrentLevel(GiftsLevelsResponse.CurrentLevelResponse currentLevelResponse) {
        if (currentLevelResponse == null) {
            return null;
        } else {
            List<CurrentLevel.Task> tasks = this.taskResponseListToTaskList(currentLevelResponse.getTasks());
            String id = currentLevelResponse.getId();
            String title = currentLevelResponse.getTitle();
            int reward = currentLevelResponse.getReward();
            String imageUrl = currentLevelResponse.getImageUrl();
            return new CurrentLevel(id, title, reward, imageUrl, tasks);
        }
    }

    /**
     * Maps locked levels one by one in input order; a null element becomes a null entry in the
     * result, because lockedLevelResponseToLockedLevel returns null for it.
     */
    public List<LockedLevel> lockedLevelResponseListToLockedLevelList(List<GiftsLevelsResponse.LockedLevelResponse> list) {
        if (list == null) {
            return null;
        } else {
            List<LockedLevel> list1 = new ArrayList<>(
                    list.size());

            for (GiftsLevelsResponse.LockedLevelResponse lockedLevelResponse : list) {
                list1.add(this.lockedLevelResponseToLockedLevel(lockedLevelResponse));
            }

            return list1;
        }
    }

    /**
     * Only the title and reward are read for a locked level.
     */
    public LockedLevel lockedLevelResponseToLockedLevel(GiftsLevelsResponse.LockedLevelResponse lockedLevelResponse) {
        if (lockedLevelResponse == null) {
            return null;
        } else {
            String title = lockedLevelResponse.getTitle();
            int reward = lockedLevelResponse.getReward();
            return new LockedLevel(title, reward);
        }
    }

    @Override
    public GiftsLevelsConfig map(GiftsLevelsResponse giftsLevelsResponse) {
        if (giftsLevelsResponse == null) {
            return null;
        } else {
            // Either part of the returned config may be null when the response lacks it; for
            // example, a response with no current level gives a config whose current level is
            // null.
            List<LockedLevel> lockedLevels = this.lockedLevelResponseListToLockedLevelList(giftsLevelsResponse.getLockedLevels());
            CurrentLevel currentLevel = this.currentLevelResponseToCurrentLevel(giftsLevelsResponse.getCurrentLevel());
            return new GiftsLevelsConfig(currentLevel, lockedLevels);
        }
    }

    /**
     * Task order is preserved: three tasks in give a three-element list in the same order.
     */
    public List<CurrentLevel.Task> taskResponseListToTaskList(List<GiftsLevelsResponse.CurrentLevelResponse.TaskResponse> list) {
        if (list == null) {
            return null;
        } else {
            List<CurrentLevel.Task> list1 = new ArrayList<>(list.size());

            for (GiftsLevelsResponse.CurrentLevelResponse.TaskResponse taskResponse : list) {
                list1.add(this.taskResponseToTask(taskResponse));
            }

            return list1;
        }
    }

    public CurrentLevel.Task taskResponseToTask(GiftsLevelsResponse.CurrentLevelResponse.TaskResponse taskResponse) {
        if (taskResponse == null) {
            return null;
        } else {
            String title = taskResponse.getTitle();
            String description = taskResponse.getDescription();
            // Status and action are converted by the two field mappers, and the resulting Task
            // takes title, description, status and action in that order.
            GiftStatus status = this.giftStatusMapper.map(taskResponse.getStatus());
            LevelAction action = this.giftsLevelActionMapper.map(taskResponse.getAction());
            return new CurrentLevel.Task(title, description, status, action);
        }
    }
}
