/*
 * Maps fixed integer indices to navigation actions on one NavHostController. Indices 0, 1, 2 and
 * any other value turn a clicked Book or UserId into a route string and navigate to it. Index 3
 * instead registers the app's destinations on a NavGraphBuilder. The class is itself a
 * one-argument function, so branch 3 hands new instances of it (indices 0, 1 and 2) to screens as
 * click callbacks. Those callbacks later navigate to routes that branch 3 registered, so the
 * strings built in the navigating branches must keep matching the patterns registered there. The
 * only state shared across branches is the controller passed in at construction.
 */
package io.book.marketplace.ui.navigation

import android.net.Uri
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.compose.navigation
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.ui.common.UiDestination
import io.book.marketplace.ui.feature.authorization.NavigationRouteContent
import io.book.marketplace.ui.feature.main.BookDetailsHandler
import io.book.marketplace.ui.feature.pushrequest.PushRequestRoute
import io.book.marketplace.ui.feature.pushrequest.UiType
import app.text.spans.Formatting

/**
 * Konvention: `book_details/{id}` containt the argument id.
 *
 * `?...{...}` -> optional parameters
 * `/{...}` -> mandatory parameters
 *
 * `?reading_state={reading_state}` -> `{reading_state}` - just placeholder, need to provide value. Same as for `/{...}` variant.
 */
class NavRouteHandler(
    private val navController: NavHostController,
    private val routeIndex: Int,
) : Function1<Any?, Unit> {

    // 0: book details, 1 and 2: public profile, 3: builds the navigation graph, others: author profile
    override fun invoke(value: Any?) {
        // routeIndex is fixed at construction, so each instance always takes the same branch.
        // value must be of the type that branch casts to, or the cast throws ClassCastException.
        when (routeIndex) {
            0 -> {
        // Branch 0 expects a Book, such as the one passed by the tag list callback that branch 3
        // builds with index 0.
        val book = value as Book
        // Builds a string matching the book_details pattern registered below. The id goes in the
        // path. The title goes through Uri.encode, so characters such as &, ? or spaces cannot
        // split the query. The cover_url goes through Formatting.encodeBase64. For id 42 and title
        // "A&B", the string starts "book_details/42?title=A%26B&cover_url=". book_ids is never
        // appended, so that nullable argument arrives as null.
        val url = "book_details/" +
            book.id.value +
            "?title=" +
            Uri.encode(book.title) +
            "&cover_url=" +
            Formatting.encodeBase64(book.coverUrl)

        // navigate(route) throws IllegalArgumentException when no destination in the controller's
        // graph matches the string, so the graph must already hold the book_details destination.
        this.navController.navigate(route = url)
    
            }
            1 -> {
        val userId = value as UserId

        // Expects a UserId. For value "7" the route is "public_profile/7", which matches the
        // public_profile/{id} destination registered below.
        this.navController.navigate(route = "public_profile/" + userId.value)
    
            }
            2 -> {
        val userId = value as UserId

        // Builds the same route as index 1. Branch 3 uses index 1 for weekly readers and index 2
        // for comments, so both lead to the public profile.
        this.navController.navigate(route = "public_profile/" + userId.value)
    
            }
            3 -> {
                // Branch 3 casts value back to the NavGraphBuilder and registers destinations on
                // it; appNavGraph passes its receiver here. Each composable lambda below forwards
                // its receiver and the back stack entry it to a route object built from the same
                // navController.
                with(value as NavGraphBuilder) {
                    // warmup and debug_info share DebugInfoOrWarmupRoute and differ only in the
                    // index passed: 1 for warmup, 0 for debug_info.
                    composable(route = "warmup") {
                        DebugInfoOrWarmupRoute(navController, 1)(this, it)
                    }

                    composable(route = "debug_info") {
                        DebugInfoOrWarmupRoute(navController, 0)(this, it)
                    }

                    // authorization and authorization_start build their route objects from the
                    // controller alone, and they do so inside the lambda rather than when the
                    // graph is built.
                    composable(route = "authorization") {
                        AuthorizationRouteLambda(navController)(this, it)
                    }

                    composable(route = "authorization_start") {
                        AuthorizationDestination(navController)(this, it)
                    }

                    // These handlers are created once, when the graph is built, not on each run of
                    // the main destination's content. Every visit to main reuses the same
                    // instances.
                    val mainMenuAction = ProfileRoutes(navController, 1)
                    val mainSearchRoutes = SearchReplenishRoutes(navController, 0)
                    val mainBookDetailsHandler = BookDetailsHandler(navController, 1)
                    val mainBatchUnlockHelper = BookRoutes(navController, 0)
                    val mainDiscoverRoutes = DiscoverRoutes(navController, 0)
                    val mainDiscoverMenuAction = ProfileRoutes(navController, 0)
                    val mainTagRoutes = TagRoutes(navController, 0)
                    val mainClickHandler = DiscoverMenuAction(navController, 0)
                    val mainAuthorClickHandler = RankingMenuAction(navController, 0)
                    val mainExternalLinkRoutes = ExternalLinkRoutes(navController, 0)
                    val mainSettingsMenuAction = SettingsMenuAction(navController, 1)
                    val mainSecondClickHandler = DiscoverMenuAction(navController, 3)
                    val mainSecondAuthorClickHandler = RankingMenuAction(navController, 2)
                    val mainProfileRoutes = FixedRouteClickHandler(navController, 2)
                    val mainAccountMenuAction = AccountMenuAction(navController, 0)
                    val mainSecondSettingsMenuAction = SettingsMenuAction(navController, 0)
                    // MainNavHost takes its arguments by position, and several share a class: two
                    // ProfileRoutes, two DiscoverMenuAction, two RankingMenuAction and two
                    // SettingsMenuAction. Swapping two of those still compiles but changes which
                    // handler each slot receives. navController sits in the ninth slot.
                    composable(route = "main") {
                        MainNavHost(
                            mainMenuAction,
                            mainSearchRoutes,
                            mainBookDetailsHandler,
                            mainBatchUnlockHelper,
                            mainDiscoverRoutes,
                            mainDiscoverMenuAction,
                            mainTagRoutes,
                            mainClickHandler,
                            navController,
                            mainAuthorClickHandler,
                            mainSecondAuthorClickHandler,
                            mainAccountMenuAction,
                            mainProfileRoutes,
                            mainExternalLinkRoutes,
                            mainSecondSettingsMenuAction,
                            mainSecondClickHandler,
                            mainSettingsMenuAction
                        )(this, it)
                    }

                    // id and title have no navArgument entries, so both are read as strings. Each
                    // fills a single path segment, so an unencoded title containing a slash will
                    // not match this pattern.
                    val discoverSectionRoutes = ExternalLinkRoutes(navController, 1)
                    composable(route = "discover_section/{id}/{title}") {
                        DiscoverScreenRoute(navController, discoverSectionRoutes)(this, it)
                    }

                    // Shares BatchUnlockOrRankFilterRoute with batch_unlock below: index 1 here,
                    // index 0 there.
                    composable(route = "discover_rank_filter") {
                        BatchUnlockOrRankFilterRoute(navController, 1)(this, it)
                    }

                    // top_trending gets its own BookDetailsHandler with index 2, separate from the
                    // index 1 instance handed to main.
                    val topTrendingBookDetailsHandler = BookDetailsHandler(navController, 2)
                    composable(route = "top_trending") {
                        routeComposable(navController, topTrendingBookDetailsHandler, 2)(this, it)
                    }

                    // The three onboarding handlers are built once here and passed in the order
                    // OnboardingScreen takes them.
                    val onboardingClickHandler = DiscoverMenuAction(navController, 1)
                    val onboardingReaderOrTagClickHandler = ReaderOrTagClickHandler(navController, 0)
                    val onboardingProfileRoutes = FixedRouteClickHandler(navController, 0)
                    composable(route = "onboarding") {
                        OnboardingScreen(
                            onboardingClickHandler,
                            onboardingReaderOrTagClickHandler,
                            onboardingProfileRoutes
                        )(this, it)
                    }

                    // A NavRouteHandler with index 0 serves as the book click callback. Invoking
                    // it with a Book runs branch 0 and opens book_details for that book.
                    val tagBookClickHandler = NavRouteHandler(navController, 0)
                    composable(
                        route = "tag_books_list/{id}/{title}",
                        arguments = listOf(
                            navArgument(name = "id") {
                                type = NavType.StringType
                            },
                            navArgument(name = "title") {
                                type = NavType.StringType
                            }
                        )
                    ) {
                        // InboxReportTagRoute serves three routes, each with its own handler:
                        // index 2 is this tag list, index 1 is comment_report and index 0 is
                        // inbox.
                        InboxReportTagRoute(navController, tagBookClickHandler, 2)(this, it)
                    }

                    val searchFilters = BookRoutes(navController, 1)
                    val searchCommentsCallback = TagRoutes(navController, 0)
                    composable(
                        route = "search/{screen_context}",
                        arguments = listOf(
                            navArgument(name = "screen_context") {
                                type = NavType.StringType
                            }
                        ),
                        deepLinks = listOf(
                            NavDeepLink("bookapp://bookapp.example/search/{screen_context}")
                        )
                    ) {
                        SearchDestination(navController, searchFilters, searchCommentsCallback)(this, it)
                    }

                    // id is required. title, cover_url and book_ids are nullable query arguments,
                    // so a route without some or all of them still matches and the missing ones
                    // arrive as null. Branch 0 of this class builds routes for this pattern, and
                    // the deep link accepts the same shape.
                    composable(
                        route = "book_details/{id}?title={title}&cover_url={cover_url}&book_ids={book_ids}",
                        arguments = listOf(
                            navArgument(name = "id") {
                                type = NavType.StringType
                            },
                            navArgument(name = "title") {
                                type = NavType.StringType
                                nullable = true
                            },
                            navArgument(name = "cover_url") {
                                type = NavType.StringType
                                nullable = true
                            },
                            navArgument(name = "book_ids") {
                                type = NavType.StringType
                                nullable = true
                            }
                        ),
                        deepLinks = listOf(
                            NavDeepLink("bookapp://bookapp.example/book_details/{id}?title={title}&cover_url={cover_url}&book_ids={book_ids}")
                        )
                    ) {
                        BookDetailsRoute(navController)(this, it)
                    }

                    // Nested graph whose start destination is reader/{id}, so entering the graph
                    // opens the reader first. The graph itself declares only open_audio,
                    // defaulting to false, while each child declares its own arguments.
                    // deleted_book, adult_content_disclaimer, recommended_book and paid_chapter
                    // live in the same nested graph.
                    navigation(
                        startDestination = "reader/{id}",
                        route = "reader/{id}?chapter_id={chapter_id}&open_audio={open_audio}",
                        // Typed as in the reader, so "reader/42?open_audio=true" hands it a Boolean.
                        arguments = listOf(
                            navArgument(name = "open_audio") {
                                type = NavType.BoolType
                                defaultValue = false
                            }
                        )
                    ) {
                        // chapter_id is nullable and open_audio defaults to false. A plain
                        // "reader/42" therefore reaches the reader with id "42", a null chapter_id
                        // and open_audio false.
                        composable(
                            route = "reader/{id}",
                            arguments = listOf(
                                navArgument(name = "id") {
                                    type = NavType.StringType
                                },
                                navArgument(name = "chapter_id") {
                                    type = NavType.StringType
                                    nullable = true
                                },
                                navArgument(name = "open_audio") {
                                    type = NavType.BoolType
                                    defaultValue = false
                                }
                            ),
                            deepLinks = listOf(
                                navDeepLink {
                                    uriPattern = "bookapp://bookapp.example/reader/{id}?chapter_id={chapter_id}&open_audio={open_audio}"
                                }
                            )
                        ) {
                            // ProfileAndReaderRoute uses index 2 here and index 0 for
                            // edit_profile.
                            ProfileAndReaderRoute(navController, 2)(this, it)
                        }

                        composable(
                            route = "deleted_book/{id}",
                            arguments = listOf(
                                navArgument(name = "id") {
                                    type = NavType.StringType
                                }
                            )
                        ) {
                            io.book.marketplace.ui.feature.reader.DeletedBookRoute(navController)
                        }

                        // open_audio defaults to false when the query omits it.
                        composable(
                            route = "adult_content_disclaimer/{id}?open_audio={open_audio}",
                            arguments = listOf(
                                navArgument(name = "id") {
                                    type = NavType.StringType
                                },
                                navArgument(name = "open_audio") {
                                    type = NavType.BoolType
                                    defaultValue = false
                                }
                            )
                        ) {
                            // For book 42 with audio, openReader navigates to
                            // "reader/42?open_audio=true".
                            io.book.marketplace.ui.feature.reader.adultcontent.AdultContentDisclaimerScreen(
                                onBackPressed = { navController.navigateUp() },
                                openReader = { bookId, openAudio ->
                                    navController.navigate("reader/${bookId.value}?open_audio=$openAudio") {
                                        // popUpTo with inclusive also removes the disclaimer
                                        // entry, so Back from the reader does not return to the
                                        // disclaimer.
                                        popUpTo("adult_content_disclaimer/{id}?open_audio={open_audio}") { inclusive = true }
                                    }
                                },
                            )
                        }

                        composable(
                            route = "recommended_book/{id}",
                            arguments = listOf(
                                navArgument(name = "id") {
                                    type = NavType.StringType
                                }
                            )
                        ) {
                            // openReader navigates without popUpTo, so this screen stays beneath
                            // the reader on the back stack. open_audio takes its default of false.
                            io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookScreen(
                                onBackPressed = { navController.navigateUp() },
                                openReader = { bookId -> navController.navigate("reader/${bookId.value}") },
                            )
                        }

                        composable(
                            route = "paid_chapter/{id}/{chapter_id}",
                            arguments = listOf(
                                navArgument(name = "id") {
                                    type = NavType.StringType
                                },
                                navArgument(name = "chapter_id") {
                                    type = NavType.StringType
                                }
                            )
                        ) {
                            // closeScreen writes isSuccess into the previous entry's
                            // savedStateHandle under "paid_chapter_is_success" before calling
                            // navigateUp. After navigateUp that entry becomes current, so the
                            // write must come first; with no previous entry, the safe calls skip
                            // the write. openReplenishment fills screen_context with the
                            // LOCKED_CHAPTER constant's name, and openSubscription fills the type
                            // query of subscriptions?type={type}.
                            io.book.marketplace.ui.feature.reader.paywall.PaywallScreen(
                                closeScreen = { closeState ->
                                    navController.previousBackStackEntry?.savedStateHandle?.set(
                                        "paid_chapter_is_success",
                                        closeState.isSuccess
                                    )
                                    navController.navigateUp()
                                },
                                openReplenishment = { navController.navigate("replenishment/${UiDestination.LOCKED_CHAPTER.name}") },
                                openSubscription = { type -> navController.navigate("subscriptions?type=$type") },
                            )
                        }
                    }

                    // No navArgument entries are declared, so id, title and author_name are read
                    // as strings. title and author_name are optional query parameters.
                    composable(route = "book_report/{id}?title={title}&author_name={author_name}") {
                        BookReportRoute(navController)(this, it)
                    }

                    // commentsProfileHandler is this class at index 2. Invoked with a UserId, it
                    // opens public_profile for that user.
                    val commentsProfileHandler = NavRouteHandler(navController, 2)
                    val commentsClickHandler = BookOrAuthorClickHandler(navController, 1)
                    val commentsBookIdAction = BookRoutes(navController, 2)
                    val commentsRouteLambda = DiscoverMenuAction(navController, 2)
                    val commentsAccountMenuAction = AccountMenuAction(navController, 3)
                    val commentsSearchRoutes = SearchReplenishRoutes(navController, 1)
                    composable(route = "comments/{id}/{chapter_id}") {
                        CommentsRoute(
                            navController,
                            commentsProfileHandler,
                            commentsClickHandler,
                            commentsBookIdAction,
                            commentsRouteLambda,
                            commentsAccountMenuAction,
                            commentsSearchRoutes
                        )(this, it)
                    }

                    val threadDiscoverRoutes = DiscoverRoutes(navController, 1)
                    val threadTagRoutes = TagRoutes(navController, 1)
                    val threadAuthorClickHandler = DiscoverMenuAction(navController, 2)
                    val threadReportClickHandler = RankingMenuAction(navController, 1)
                    composable(route = "comment_thread/{id}/{chapter_id}/{comment_id}") {
                        // Unlike the other handlers passed here, ReportOrDonationClickHandler is
                        // created inside the lambda. A new instance is made each time this
                        // destination's content runs.
                        CommentThreadRoute(
                            navController,
                            threadDiscoverRoutes,
                            threadTagRoutes,
                            threadAuthorClickHandler,
                            threadReportClickHandler,
                            ReportOrDonationClickHandler(navController, 0)
                        )(this, it)
                    }

                    composable(
                        route = "book_review/{id}/{review_type}",
                        arguments = listOf(
                            navArgument(name = "id") {
                                type = NavType.StringType
                            },
                            navArgument(name = "review_type") {
                                type = NavType.StringType
                            }
                        )
                    ) {
                        // NavigationRouteContent uses index 1 here and index 2 for settings.
                        NavigationRouteContent(navController, 1)(this, it)
                    }

                    val commentReportMenuAction = SupportMenuAction(navController, 0)
                    // Only screen_context is declared. The other path segments and the optional
                    // reply_id are read as strings.
                    composable(
                        route = "comment_report/{screen_context}/{user_id}/{book_id}/{chapter_id}/{comment_id}?reply_id={reply_id}",
                        arguments = listOf(
                            navArgument(name = "screen_context") {
                                type = NavType.StringType
                            }
                        )
                    ) {
                        InboxReportTagRoute(navController, commentReportMenuAction, 1)(this, it)
                    }

                    val inboxBatchUnlockHelper = BookRoutes(navController, 2)
                    // inbox takes no arguments, and the deep link opens it by its bare path.
                    composable(
                        route = "inbox",
                        deepLinks = listOf(NavDeepLink("bookapp://bookapp.example/inbox"))
                    ) {
                        InboxReportTagRoute(navController, inboxBatchUnlockHelper, 0)(this, it)
                    }

                    // id and screen_context are required. chapter_id is an optional query argument
                    // with no declaration.
                    composable(
                        route = "batch_unlock/{id}/{screen_context}?chapter_id={chapter_id}",
                        arguments = listOf(
                            navArgument(name = "id") {
                                type = NavType.StringType
                            },
                            navArgument(name = "screen_context") {
                                type = NavType.StringType
                            }
                        )
                    ) {
                        BatchUnlockOrRankFilterRoute(navController, 0)(this, it)
                    }

                    val replenishmentMenuAction = SupportMenuAction(navController, 1)
                    // This destination is reached by deep link and by the paywall's
                    // openReplenishment, which passes LOCKED_CHAPTER's name as screen_context.
                    composable(
                        route = "replenishment/{screen_context}",
                        arguments = listOf(
                            navArgument(name = "screen_context") {
                                type = NavType.StringType
                            }
                        ),
                        deepLinks = listOf(
                            NavDeepLink("bookapp://bookapp.example/replenishment/{screen_context}")
                        )
                    ) {
                        // replenishmentMenuAction is passed as openSubscription directly, so the
                        // SupportMenuAction instance is the callback itself.
                        io.book.marketplace.ui.feature.replenishment.ReplenishmentHost(
                            onBackPressed = { navController.navigateUp() },
                            openSubscription = replenishmentMenuAction,
                        )
                    }

                    // type is an optional query argument; the paywall's openSubscription fills it.
                    composable(route = "subscriptions?type={type}") {
                        GiftsAndSubscriptionRoute(navController, 1)(this, it)
                    }

                    composable(route = "transaction_history") {
                        TransactionHistoryRouteLambda(navController)(this, it)
                    }

                    composable(route = "gifts_levels") {
                        // GiftsAndSubscriptionRoute uses index 0 here and index 1 for
                        // subscriptions.
                        GiftsAndSubscriptionRoute(navController, 0)(this, it)
                    }

                    composable(route = "settings") {
                        NavigationRouteContent(navController, 2)(this, it)
                    }

                    composable(route = "language") {
                        LanguageSelectScreen(navController)(this, it)
                    }

                    composable(route = "edit_profile") {
                        ProfileAndReaderRoute(navController, 0)(this, it)
                    }

                    composable(
                        route = "edit_library/{reading_state}",
                        arguments = listOf(
                            navArgument(name = "reading_state") {
                                type = NavType.StringType
                            }
                        )
                    ) {
                        io.book.marketplace.ui.feature.editlibrary.EditLibraryScreen(
                            onBackPressed = { navController.navigateUp() }
                        )
                    }

                    composable(route = "gifts") {
                        GiftsScreenRoute(navController)(this, it)
                    }

                    composable(route = "invite_friends") {
                        // TutorialMenuAction is built inside the lambda, so each run of this
                        // content gets a new instance. RouteContentLambda uses index 1 here and
                        // index 0 for author_profile.
                        RouteContentLambda(navController, TutorialMenuAction(navController, 0), 1)(this, it)
                    }

                    // Uses the same routeComposable index 1 and AccountMenuAction index 1 as
                    // invite_friends_reward below. Here the handler is built inside the lambda,
                    // and there is no deep link.
                    composable(route = "invite_friends_tutorial") {
                        // No tutorial screen of its own: the invite-friends feature's other screen,
                        // the reward explanation, stands in.
                        routeComposable(navController, AccountMenuAction(navController, 1), 1)(this, it)
                    }

                    // Index 1 of this class: invoked with a UserId, it opens public_profile for
                    // that user.
                    val weeklyReadersProfileHandler = NavRouteHandler(navController, 1)
                    composable(route = "weekly_readers") {
                        WeeklyReadersRoute(navController, weeklyReadersProfileHandler)(this, it)
                    }

                    // The BookRoutes instance with index 1 is handed straight to the screen as
                    // openBook.
                    val publicProfileBatchUnlockHelper = BookRoutes(navController, 1)
                    composable(
                        route = "public_profile/{id}",
                        arguments = listOf(
                            navArgument(name = "id") {
                                type = NavType.StringType
                            }
                        )
                    ) {
                        io.book.marketplace.ui.feature.publicprofile.PublicProfileScreen(
                            onBackPressed = { navController.navigateUp() },
                            openBook = publicProfileBatchUnlockHelper,
                        )
                    }

                    // Built once with the graph and shared by every visit to author_profile.
                    val authorProfileClickHandler = BookOrAuthorClickHandler(navController, 0)
                    composable(
                        route = "author_profile/{id}",
                        arguments = listOf(
                            navArgument(name = "id") {
                                type = NavType.StringType
                            }
                        )
                    ) {
                        RouteContentLambda(navController, authorProfileClickHandler, 0)(this, it)
                    }

                    // Both donation handlers are built once. DonationScreenRoute takes them after
                    // the controller, in this order.
                    val donationRouteFactory = SearchReplenishRoutes(navController, 2)
                    val donationGatekeeperManager = SubscriptionMenuAction(navController, 0)
                    composable(route = "donation/{id}?chapter_id={chapter_id}") {
                        DonationScreenRoute(navController, donationRouteFactory, donationGatekeeperManager)(this, it)
                    }

                    // screen_context is nullable, so "special_offer" alone matches with
                    // screen_context null. The deep link fills it from the query when present.
                    composable(
                        route = "special_offer?screen_context={screen_context}",
                        arguments = listOf(
                            navArgument(name = "screen_context") {
                                type = NavType.StringType
                                nullable = true
                            }
                        ),
                        deepLinks = listOf(
                            NavDeepLink("bookapp://bookapp.example/special_offer?screen_context={screen_context}")
                        )
                    ) {
                        SpecialOfferDestination(navController)(this, it)
                    }

                    // Built once and shared by every visit. The deep link needs no arguments.
                    val inviteRewardMenuAction = AccountMenuAction(navController, 1)
                    composable(
                        route = "invite_friends_reward",
                        deepLinks = listOf(NavDeepLink("bookapp://bookapp.example/invite_friends_reward"))
                    ) {
                        routeComposable(navController, inviteRewardMenuAction, 1)(this, it)
                    }

                    // EnumType reads ui_type by UiType constant name. A segment that names no
                    // constant makes argument parsing throw IllegalArgumentException.
                    composable(
                        route = "push_request/{ui_type}",
                        arguments = listOf(
                            navArgument(name = "ui_type") {
                                type = NavType.EnumType(UiType::class.java)
                            }
                        )
                    ) {
                        PushRequestRoute(onBackPressed = NavigateUpStackHandler(navController))
                    }

                    // app_icons uses routeComposable index 0 with the AccountMenuAction at index
                    // 2.
                    val appIconsMenuAction = AccountMenuAction(navController, 2)
                    composable(route = "app_icons") {
                        routeComposable(navController, appIconsMenuAction, 0)(this, it)
                    }

                    composable(route = "account_block") {
                        // accountBlockLambda is a shared lambda invoked directly with the scope
                        // and entry; no navController is passed to it from here.
                        NavigationComposables.accountBlockLambda(this, it)
                    }

                    // id is an optional query argument, filled from the deep link when present.
                    composable(
                        route = "contact_support?id={id}",
                        deepLinks = listOf(
                            NavDeepLink("bookapp://bookapp.example/contact_support?id={id}")
                        )
                    ) {
                        contactSupportRoute(navController)(this, it)
                    }
                }
            }
            else -> {
        // Any index other than 0 to 3 lands here, and value must be a UserId. For value "7" the
        // route is "author_profile/7", which matches the author_profile/{id} destination.
        val userId = value as UserId

        this.navController.navigate(route = "author_profile/" + userId.value)
    
            }
        }
    }
}

/**
 * The app's navigation graph: every top-level destination, registered by index 3 of
 * [NavRouteHandler].
 */
fun NavGraphBuilder.appNavGraph(navController: NavHostController) {
    // Passes the receiver as value, and branch 3 casts it back to NavGraphBuilder. Each call makes
    // a fresh NavRouteHandler.
    NavRouteHandler(navController, 3)(this)
}
