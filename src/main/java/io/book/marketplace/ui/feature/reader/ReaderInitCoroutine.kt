/*
 * Loads a book into the reader and steps the view model's state through opening it. A fetch
 * failure sets an error source, and a null result marks the book unavailable and deletes it. An
 * adult book not yet visited stops at the adult-content gate. Otherwise the end-of-book component
 * is replaced, the details are stored, a chapter and its starting progress are chosen, and the
 * chapter is loaded.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.domain.feature.userbooks.model.ChapterContentType
import io.book.marketplace.ui.base.ComponentHolder
import io.book.marketplace.ui.feature.reader.ReaderViewModel.ChapterContentSource
import kotlinx.coroutines.launch
import percent.PercentRange
import result.Result as Outcome

internal suspend fun ReaderViewModel.initReader() {
    val fullBookDetails =
        when (val result = getFullBookDetails.execute(bookId = currentState.bookId)) {
            is Outcome.Success -> result.data
            is Outcome.Failure -> {
                reduceState { currentState ->
                    currentState.copy(contentSource = ChapterContentSource.Error)
                }
                return
            }
        }
    if (fullBookDetails == null) {
        // Launched in externalScope rather than awaited, so this function returns without waiting
        // for the deletion.
        externalScope.launch {
            DeleteBookSuspend(this@initReader)
        }
        reduceState { currentState ->
            currentState.copy(isBookAvailable = false)
        }
        return
    }

    val isAdultBookVisited = booksRepository.isAdultBookVisited(bookId = currentState.bookId)
    // Returning here leaves contentSource, the end-book component and the stored details
    // unchanged.
    if (!isAdultBookVisited && fullBookDetails.bookDetails.book.isAdult) {
        reduceState { currentState ->
            currentState.copy(adultContentBookId = currentState.bookId)
        }
        return
    }

    // Detaching the previous component first means a repeated call does not leave the old end-book
    // component attached alongside the new one.
    currentState.endBookComponent?.let { oldComponent ->
        detachComponent(oldComponent)
    }
    val endBookComponent =
        endBookFactory.create(
            book = fullBookDetails.bookDetails.book,
            onItemClick = OpenNextBookFunction(this),
        )
    ComponentHolder.registerComponent(viewModelResource = this, component = endBookComponent)
    reduceState { currentState ->
        currentState.copy(endBookComponent = endBookComponent)
    }
    reduceState { currentState ->
        currentState.copy(
            isBookAvailable = true,
            fullBookDetails = fullBookDetails,
            isInLibrary = fullBookDetails.userBookInfo?.inLibrary ?: false,
        )
    }

    val chapterFromUrl =
        currentState.initialChapterId?.let { initialChapterId ->
            fullBookDetails.chaptersMetadata.firstOrNull { chapter ->
                chapter.id == initialChapterId
            }
        }

    // Priority is the chapter named by initialChapterId, then the last visited chapter if it is
    // still in the metadata, then the first chapter. For example, an initial id missing from the
    // list falls through to the last visited one.
    val chapterToOpen =
        chapterFromUrl
            ?: fullBookDetails.userBookInfo
                ?.lastVisitedChapter
                ?.let { lastVisitedChapter ->
                    fullBookDetails.chaptersMetadata.firstOrNull { chapterMetadata ->
                        chapterMetadata.id == lastVisitedChapter.id
                    }
                }
            ?: fullBookDetails.chaptersMetadata.firstOrNull()

    // This is null only when the chapter metadata list is empty, since every earlier choice falls
    // back to its first entry.
    if (chapterToOpen == null) {
        reduceState { currentState ->
            currentState.copy(contentSource = ChapterContentSource.Error)
        }
        return
    }

    // Stored progress is reused only when the chapter being opened is the last visited one, so
    // opening a different chapter from the URL starts at 0. The result is clamped between
    // PercentRange.MIN and MAX, so a stored value above MAX becomes MAX.
    val progress =
        fullBookDetails.userBookInfo
            .let { userBookInfo ->
                when {
                    userBookInfo == null -> 0f
                    userBookInfo.lastVisitedChapter?.id == chapterToOpen.id -> userBookInfo.lastVisitedChapter?.progress ?: 0f
                    else -> 0f
                }
            }.let { rawProgress ->
                // Keep the stored progress within the allowed bounds
                PercentRange(progress = maxOf(PercentRange.MIN.progress, minOf(PercentRange.MAX.progress, rawProgress)))
            }

    val isPrivateKeyRequiredFromServer =
        fullBookDetails.userBookInfo?.lastVisitedChapter?.contentType == ChapterContentType.AUDIO

    val isShowControlButton =
        loadChapter(
            chapterMetadata = chapterToOpen,
            progress = progress,
            isAudioRequested = currentState.isAudioRequested,
            isPrivateKeyRequiredFromServer = isPrivateKeyRequiredFromServer,
        )

    // A true result from loadChapter shows the control button and clears contentSource. A false
    // result falls back to requesting the chosen chapter from the server.
    reduceState { currentState ->
        currentState.copy(
            contentSource = if (isShowControlButton) null else ChapterContentSource.RequestFromServer(chapterMetadata = chapterToOpen),
            isShowControlButton = isShowControlButton,
        )
    }
}
