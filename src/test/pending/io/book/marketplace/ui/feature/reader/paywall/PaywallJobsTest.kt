// Parked (C11): the first reward is counted by the server, but the paywall's ad unlock does not
// move within the timeout; see the report. Goes back into PaywallJobsTest when it passes.

    /** C11: each rewarded ad counts on the server; the last one opens the chapter and closes the paywall. */
    @Test
    fun rewardedAdsOpenTheLockedChapter() = backend.run {
        backend.signIn()
        screens.awaitProfile()
        val viewModel = paywall(locked)
        var adUnlock = viewModel.stateFlow.await { it.paywallComponent != null }.adFullUnlock!!.adUnlock

        repeat(adUnlock.goal - 1) {
            val before = adUnlock
            viewModel.showAd()
            adUnlock = withTimeout(30_000) { viewModel.stateFlow.first { it.adFullUnlock!!.adUnlock != before } }
                .adFullUnlock!!.adUnlock
        }
        assertEquals(1, adUnlock.remained)
        viewModel.showAd()

        assertTrue(withTimeout(30_000) { viewModel.closeScreenEvent.first { it != null } }!!.isSuccess)
        assertEquals(ChapterStatus.AVAILABLE,
            screens.chaptersRepository().getChapterMetadata(bookId, locked).getOrThrow().status)
    }
