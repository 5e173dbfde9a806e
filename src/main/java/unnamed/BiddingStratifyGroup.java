/*
 * Runs one tier of ad loaders as a bidding group and picks a winner, racing this tier's loaders
 * against the best loader offered by a parent chain. releaseResources starts every loader and arms
 * a timeout; each result arrives through onLoaderResult, which keeps the best-priced success at
 * the front and calls scheduleEvaluate once the parents are processed. evaluateResults, run on the
 * UI thread, compares that local best with topLoader or the parent holder's loaders, reports
 * prices to winner and losers, and keeps only the winner. A server-to-server (S2S) winner that has
 * only a price is then actually loaded, guarded by a second timeout. The waitingBidding,
 * loadStarted and timeout flags are shared across these steps and decide whether an evaluation may
 * run again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.Observable;
import java.util.Observer;

public abstract class BiddingStratifyGroup extends AdLoaderGroup implements Observer {

    /**
     * Best loader of the parent group, set by applyGroup; the local winner must reach its ECPM or
     * this loader is moved into this group instead.
     */
    public AdLoader topLoader;
    /**
     * S2S winner whose real load was started by evaluateResults; only its result is handled by the
     * bidding branch of onLoaderResult.
     */
    private AdLoader pendingLoader;
    public AdLoadingChain parentGroup2;
    /**
     * True once the parent's outcome is known, either from applyGroup or because releaseResources
     * found no parent chain.
     */
    public boolean groupLoaded;
    public AdLoadingChain pendingGroup;
    /**
     * True when there is no parent loader to compete against, so a local failure means the whole
     * request fails.
     */
    public boolean noGroup;
    /**
     * Gates createLoader and getBiddingWinner: both return null while this is false.
     */
    public boolean hasSucceed;
    public boolean bidTimedOut;
    /**
     * Set by completeLoad; while true, evaluateResults ignores this group's own successes and
     * falls back to topLoader or failure.
     */
    private boolean loadStarted;
    /**
     * Blocks evaluateResults from running again after a result was dispatched or an S2S load was
     * started; completeLoad clears it.
     */
    private boolean waitingBidding;
    public boolean timedOut;
    /**
     * Set when the chosen winner is an S2S bidder, so a second load phase is needed before the ad
     * is usable.
     */
    private boolean hasS2sBidding;
    /**
     * Ensures win/loss prices are reported once; it is set only after a winner was found and
     * reported.
     */
    private boolean lossesReported = false;
    /**
     * Both timeouts are posted here, so removeCallbacksAndMessages(null) cancels either of them at
     * once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BiddingStratifyGroup(AdSlotConfig config) {
        super(config);
    }

    /**
     * Resets success and schedules an evaluation; with no local success this ends in the topLoader
     * fallback or a failure notice.
     */
    @Override
    public void initLoad() {
        hasSucceed = false;
        scheduleEvaluate();
    }

    /**
     * Starts the request: the parent chain loads first, or with no parent the group is marked as
     * having nothing to compete against.
     */
    @Override
    public void releaseResources() {
        if (parentGroup2 != null) {
            parentGroup2.releaseResources();
        } else {
            groupLoaded = true;
            noGroup = true;
        }
        // An empty tier skips loading and goes straight to evaluation.
        if (isEmpty()) {
            initLoad();
            return;
        }
        // Each loader is started and counted as a unit request; results come back through
        // onLoaderResult.
        for (AdLoader node = firstLoader; node != null; node = node.getNextLoader()) {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + node.getIndex() + StringDecoder.decode("") + node.getPositionId() + StringDecoder.decode("") + node.getSource().getSourceType() + StringDecoder.decode(""), isLoading);
            node.load();
            getAdWorker().addUnitRequestNum(positionId);
        }
        // If results are not all in after timeoutMillis, onTimeout forces an evaluation with
        // whatever has succeeded.
        handler.postDelayed(this::onTimeout, timeoutMillis);
    }

    /**
     * After this, timedOut makes onLoaderResult ignore further ordinary results.
     */
    private void onTimeout() {
        timedOut = true;
        LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
        hasSucceed = hasSucceedLoader();
        scheduleEvaluate();
    }

    /**
     * Releases this group and its parent chain, then cancels any pending timeout so no evaluation
     * runs on released loaders.
     */
    @Override
    public void release() {
        super.release();
        if (parentGroup2 != null) {
            parentGroup2.release();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A failed load still counts as a result, so the tier may finish or fall back, and loadAd may
     * then report the request.
     */
    @Override
    public void onLoadFailed(AdLoader loader) {
        LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(""), isLoading);
        onLoaderResult(loader);
        loadAd();
    }

    /**
     * A show failure is handled exactly like a load failure.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void onShowFailed(AdLoader loader) {
        LogUtils.logi(poolKey, String.format(StringDecoder.decode(""), sourceName, loader.getIndex(), loader.curADSourceEcpmPrice, loader.getPositionId(), loader.getSource().getSourceType()), isLoading);
        onLoaderResult(loader);
        loadAd();
    }

    /**
     * Uploads the unit request event only when the parent's result, and that of pendingGroup if
     * set, is final.
     */
    @Override
    public void loadAd() {
        if (pendingGroup != null) {
            if (!groupLoaded || !pendingGroup.isAllParentProcessed()) return;
        } else if (!groupLoaded) return;

        // With S2S bidding the event is uploaded only once a winner has been dispatched, or after
        // the bid load ended.
        if (hasS2sBidding) {
            if (waitingBidding && createLoader() != null) {
                getAdWorker().uploadAdUnitRequestEvent(positionId);
                return;
            }
            if (!loadStarted) return;
        }

        if (!isAllParentProcessed()) return;
        getAdWorker().uploadAdUnitRequestEvent(positionId);
    }

    /**
     * An S2S bidder counts as succeeded as soon as it has a price and no load or fail callback
     * yet; any other loader needs a finished, successful load.
     */
    public boolean isLoaderSucceed(AdLoader loader) {
        // 是否为成功加载的逻辑
        if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
            if (loader.isBiddingStatusS2sGetPriceSuccess() && !loader.hasCallBackADLoadORADFailed) {
                return true;
            }
        }
        return loader.mHasLoadResult && loader.loadSucceed;
    }

    /**
     * Marks the loader's parent as processed before handling its result, so isAllParentProcessed
     * sees it.
     */
    public void onLoaderProcessed(AdLoader loader) {
        loader.markParentHasProcess();
        onLoaderResult(loader);
    }

    public void onLoaderResult(AdLoader loader) {
        // Results arriving after the loaders were cleared are ignored.
        if (isEmpty()) return;

        // bidding加载结束：1、loader.loadSucceed；2、loader.loadFailed
        if (pendingLoader != null && loader == pendingLoader) {
            // 未超时再进行回调
            if (bidTimedOut) {
                // A bid load that finishes after onBiddingTimeout has already run completeLoad is
                // dropped.
                LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
                return;
            }
            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                // Cancels the bidding timeout now that the S2S load has answered.
                handler.removeCallbacksAndMessages(null);
                if (loader.loadSucceed) {
                    onLoadSuccess(loader);
                    if (adWorker != null) {
                        AdLoader loaded = createLoader();
                        if (loaded != null) {
                            adWorker.appendDebugMessage(StringDecoder.decode("") + loaded.getSource().getSourceType());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + loaded.getPriorityS());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + loaded.getWeightL());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + adWorker.isCacheMode());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + loaded.getPositionId());
                        }
                    }
                    // The loaded S2S winner is reported against topLoader and announced;
                    // waitingBidding stops further evaluations.
                    onWinnerSelected(loader, topLoader);
                    ThreadUtils.runInUIThread(this::dispatchAdLoaded);
                    waitingBidding = true;
                    return;
                } else {
                    LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + pendingLoader.getPositionId());
                    LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + pendingLoader.getPositionId(), isLoading);
                    // A failed S2S load falls back: completeLoad sets loadStarted, so the next
                    // evaluation uses topLoader or reports failure.
                    completeLoad(pendingLoader);
                }
            }
        }

        // Once the tier has timed out, onTimeout has already scheduled the evaluation, so later
        // results change nothing here.
        if (timedOut) {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
            return;
        }

        if (isLoaderSucceed(loader)) {
            if (loader.loadSucceed) {
                onLoadSuccess(loader);
            }
            // The highest-priced success is moved to the front, so firstLoader always holds the
            // current local best.
            AdLoader succeedLoader = findBestSucceedLoader();
            if (succeedLoader != null) {
                LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
                removeLoader(succeedLoader, false);
                prependLoader(succeedLoader);
            }
            // Only when all parents are processed is the decision made early; otherwise the loader
            // waits at the front for the rest.
            if (isAllParentProcessed()) {
                handler.removeCallbacksAndMessages(null);
                if (succeedLoader != null) {
                    hasSucceed = true;
                    LogUtils.logi(poolKey, sourceName + succeedLoader.getPositionId() + StringDecoder.decode("") + succeedLoader.getSource().getSourceType(), isLoading);
                }
                scheduleEvaluate();
            } else {
                LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
            }
            return;
        }
        // 父分层都处理完了
        if (isAllParentProcessed() && hasSucceedLoader()) {
            // A failure still ends the wait if an earlier loader already succeeded.
            handler.removeCallbacksAndMessages(null);
            hasSucceed = true;
            scheduleEvaluate();
            return;
        }
        // 都挂了
        if (allLoadersFailed()) {
            // Every loader finished without success: the tier is cleared and initLoad evaluates
            // with no local winner.
            handler.removeCallbacksAndMessages(null);
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
            clearLoaders(true);
            initLoad();
        }
    }

    /**
     * Any S2S bidder with a price, any unfinished loader or any success means the tier is not
     * fully failed; an empty list counts as failed.
     */
    private boolean allLoadersFailed() {
        for (AdLoader node = firstLoader; node != null; node = node.getNextLoader()) {
            if (node.isBiddingMode() && node.isBiddingModeS2s() && node.isBiddingStatusS2sGetPriceSuccess()) return false;
            if (!node.mHasLoadResult) return false;
            if (node.loadSucceed) return false;
        }
        return true;
    }

    /**
     * Returns the succeeded loader with the highest curADSourceEcpmPrice, skipping null prices; on
     * a tie the earlier one stays, e.g. prices 3, 5, 5 give the second loader.
     */
    private AdLoader findBestSucceedLoader() {
        AdLoader node = firstLoader;
        if (node == null) return null;
        AdLoader loader = null;
        while (node != null) {
            if (isLoaderSucceed(node)) {
                if (loader == null && node.curADSourceEcpmPrice != null) {
                    loader = node;
                } else if (node.curADSourceEcpmPrice != null && node.curADSourceEcpmPrice > loader.curADSourceEcpmPrice) {
                    loader = node;
                }
            }
            node = node.getNextLoader();
        }
        return loader;
    }

    private boolean hasSucceedLoader() {
        return findBestSucceedLoader() != null;
    }

    /**
     * Evaluation is always posted to the UI thread, so it runs after the current callback returns.
     */
    public void scheduleEvaluate() {
        ThreadUtils.runInUIThread(this::evaluateResults, false);
    }

    private void evaluateResults() {
        // A winner is already dispatched or an S2S load is pending; evaluating again would pick a
        // second winner.
        if (waitingBidding) return;
        // 未超时且父分层还没执行完时，继续等待
        if (!timedOut && !bidTimedOut && !isAllParentProcessed()) {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
            return;
        }
        LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""));
        AdLoader bestParent = null;
        // After completeLoad the own loaders are ignored, leaving only the topLoader or failure
        // branches.
        AdLoader succeedLoader = loadStarted ? null : findBestSucceedLoader();
        if (succeedLoader == null) {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""));
        } else {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + succeedLoader.getPositionId() + StringDecoder.decode("") + succeedLoader.getEcpmByProperty());
        }
        boolean parentGroupSucceed = false;
        // The parent is still loading; the local winner may only win early by beating the parent
        // holder's loaders.
        if (!groupLoaded) {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
            if (succeedLoader != null && parentGroup2 != null) {
                AdLoadingChain.LoaderHolder loaderHolder = parentGroup2.getLoaderHolder();
                AdLoader best = loaderHolder.best;
                AdLoader nextBest = loaderHolder.next;
                double presentEcpm = succeedLoader.getEcpm();
                if (best != null) {
                    double secondEcpm = best.getEcpm();
                    LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + best.getPositionId() + StringDecoder.decode("") + secondEcpm);
                    // Example: present 8, best 10, next 6 gives 8 < 10 and then 8 >= 6, so the
                    // group wins with bestParent set to next, the price it beat.
                    if (presentEcpm >= secondEcpm) {
                        LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""));
                        parentGroupSucceed = true;
                        bestParent = best;
                    } else if (nextBest != null) {
                        double thirdEcpm = nextBest.getEcpm();
                        LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + nextBest.getPositionId() + StringDecoder.decode("") + thirdEcpm);
                        if (presentEcpm >= thirdEcpm) {
                            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""));
                            parentGroupSucceed = true;
                            bestParent = nextBest;
                        }
                    } else {
                        // Below the parent's best with no second parent loader also counts as a
                        // win, with bestParent left null.
                        LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""));
                        parentGroupSucceed = true;
                    }
                }
            }
            // 父分层还没结束，且同层结果不足以胜出时，继续等待
            if (!parentGroupSucceed) return;
        }
        if (succeedLoader != null) {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
            // Reaching here with parentGroupSucceed false means groupLoaded is true, so this
            // branch runs exactly when topLoader exists.
            if (!parentGroupSucceed && (!groupLoaded || !noGroup)) {
                LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + succeedLoader.getEcpmByProperty() + StringDecoder.decode("") + topLoader.getEcpmByProperty(), isLoading);
                if (succeedLoader.getEcpmByProperty() >= topLoader.getEcpmByProperty()) {
                    LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
                    // Second price: the best other local loader if it beats topLoader, else
                    // topLoader; e.g. others 4, top 6 gives 6.
                    AdLoader loser = findBestOtherLoader(succeedLoader);
                    // 把ecpm较高的那个值，作为loser的值
                    succeedLoader.biddingECPMWin(loser == null || !(loser.getEcpmByProperty() > topLoader.getEcpmByProperty()) ? topLoader : loser);
                    if (succeedLoader.isBiddingMode() && succeedLoader.isBiddingModeS2s()) {
                        hasS2sBidding = true;
                    }
                    prependLoader(succeedLoader);
                } else {
                    LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
                    // topLoader wins: it is taken out of its own group and put at the front of
                    // this one, so createLoader returns it.
                    hasSucceed = true;
                    if (topLoader != null) {
                        AdLoaderGroup currentStratifyGroup = topLoader.getParentAdLoaderStratifyGroup();
                        if (currentStratifyGroup != null) {
                            currentStratifyGroup.removeLoader(topLoader, false);
                        }
                    }
                    prependLoader(topLoader);
                }
            } else {
                LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
                AdLoader loser = findBestOtherLoader(succeedLoader);
                // A finished parent loader replaces the local runner-up when its ECPM is higher;
                // the loser passed on may still be null.
                if (bestParent != null && bestParent.mHasLoadResult && (loser == null || bestParent.getEcpmByProperty() > loser.getEcpmByProperty())) {
                    loser = bestParent;
                }
                succeedLoader.biddingECPMWin(loser);
                if (succeedLoader.isBiddingMode() && succeedLoader.isBiddingModeS2s()) {
                    hasS2sBidding = true;
                }
                prependLoader(succeedLoader);
            }
        } else {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
            // No local success and no parent loader: the request fails.
            if (noGroup) {
                LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + stratifyName, isLoading);
                ThreadUtils.runInUIThread(this::notifyAdFailed);
                loadAd();
                return;
            } else {
                LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + stratifyName, isLoading);
                // No local success but a parent loader exists: that loader is adopted as this
                // group's result.
                hasSucceed = true;
                if (topLoader != null) {
                    AdLoaderGroup parent = topLoader.getParentAdLoaderStratifyGroup();
                    if (parent != null) {
                        parent.removeLoader(topLoader, false);
                    }
                }
                prependLoader(topLoader);
            }
        }

        // Losses are reported before the list is cut down to the winner.
        reportBiddingLosses();

        if (hasS2sBidding) {
            AdLoader winner = getBiddingWinner();
            // An S2S winner that only holds a price must now really load; its result returns
            // through onLoaderResult as pendingLoader.
            if (winner instanceof BaseAdWorker && winner.isBiddingMode() && winner.isBiddingModeS2s() && !winner.loadSucceed) {
                pendingLoader = winner;
                ((BaseAdWorker) winner).startBiddingLoad();
                waitingBidding = true;
                // If the bid load does not answer within timeoutMillis, onBiddingTimeout abandons
                // it.
                handler.postDelayed(this::onBiddingTimeout, timeoutMillis);
                return;
            }
        }
        // createLoader is null unless hasSucceed was set, in which case no winner is reported and
        // only the listener is told.
        AdLoader loaded = createLoader();
        if (adWorker != null && loaded != null) {
            adWorker.appendDebugMessage(StringDecoder.decode("") + loaded.getSource().getSourceType());
            adWorker.appendDebugMessage(StringDecoder.decode("") + loaded.getPriorityS());
            adWorker.appendDebugMessage(StringDecoder.decode("") + loaded.getWeightL());
            adWorker.appendDebugMessage(StringDecoder.decode("") + adWorker.isCacheMode());
            adWorker.appendDebugMessage(StringDecoder.decode("") + loaded.getPositionId());
        }
        if (loaded != null && (loaded.isBiddingMode() || loaded.isMultilevelMode())) {
            onWinnerSelected(loaded, topLoader);
        }
        loadAd();
        ThreadUtils.runInUIThread(this::notifyAdLoaded);
        // Prevents any later evaluation from selecting again.
        waitingBidding = true;
    }

    /**
     * Marks the bid as timed out so a late answer is ignored, then re-evaluates without this
     * group's own loaders.
     */
    private void onBiddingTimeout() {
        bidTimedOut = true;
        LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
        completeLoad(pendingLoader);
    }

    /**
     * Posted to the UI thread by evaluateResults when no loader at all is available.
     */
    private void notifyAdFailed() {
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Tells each losing bidder the winner's price, then leaves only the winner in the group.
     */
    private void reportBiddingLosses() {
        if (lossesReported) return;
        LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""));
        if (firstLoader == null) return;
        // Without a winner nothing is reported and lossesReported stays false, so a later
        // evaluation can report.
        AdLoader succeedLoader = getBiddingWinner();
        if (succeedLoader == null) return;
        // S2S bidders are always told they lost; client-side bidders only if they actually loaded
        // an ad.
        for (AdLoader node = firstLoader; node != null; node = node.getNextLoader()) {
            if (node != succeedLoader && node.isBiddingMode()) {
                if (node.isBiddingModeS2s()) {
                    node.biddingECPMLoss(succeedLoader);
                } else if (node.mHasLoadResult && node.loadSucceed) {
                    node.biddingECPMLoss(succeedLoader);
                }
            }
        }
        // The list now holds just the winner, so firstLoader and the succeed lookups resolve to
        // it.
        clearLoaders(false);
        prependLoader(succeedLoader);
        LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""));
        lossesReported = true;
    }

    /**
     * Finds the strongest rival to the given loader: an S2S bidder with a price is returned as
     * soon as it is met first or beats the current best, otherwise the highest-priced loaded
     * loader wins; e.g. loaded A at 4 then S2S B at 3 gives A, but B first gives B.
     */
    private AdLoader findBestOtherLoader(AdLoader loser) {
        AdLoader node = firstLoader;
        if (node == null) return null;
        AdLoader winner = null;
        while (node != null) {
            if (node != loser) {
                if (node.isBiddingMode() && node.isBiddingModeS2s()) {
                    if (winner == null && node.curADSourceEcpmPrice != null) {
                        return node;
                    } else if (node.curADSourceEcpmPrice != null && node.curADSourceEcpmPrice > winner.curADSourceEcpmPrice) {
                        return node;
                    }
                }
                if (node.mHasLoadResult && node.loadSucceed) {
                    if (winner == null && node.curADSourceEcpmPrice != null) {
                        winner = node;
                    } else if (node.curADSourceEcpmPrice != null && node.curADSourceEcpmPrice > winner.curADSourceEcpmPrice) {
                        winner = node;
                    }
                }
            }
            node = node.getNextLoader();
        }
        return winner;
    }

    /**
     * Returns the playable loader from the front only after a success was recorded.
     */
    @Override
    public AdLoader createLoader() {
        if (hasSucceed && firstLoader != null) {
            return firstLoader.getSucceedLoader();
        }
        return null;
    }

    public AdLoadingChain getParentGroup2() {
        return parentGroup2;
    }

    /**
     * Like createLoader, but the lookup also accepts an S2S bidder that has only a price.
     */
    public AdLoader getBiddingWinner() {
        if (hasSucceed && firstLoader != null) {
            return firstLoader.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    public void setParentGroup(AdLoadingChain parentGroup) {
        this.parentGroup2 = parentGroup;
    }

    /**
     * Observer callback from the parent chain; events are told apart by their message text.
     */
    @Override
    public void update(Observable observable, Object arg) {
        if (!(arg instanceof AdLoadingChain.AdEvent)) return;
        AdLoadingChain.AdEvent adEvent = (AdLoadingChain.AdEvent) arg;
        String message = adEvent.message;
        // One message re-runs evaluation and the request upload; the other carries the parent's
        // final group.
        if (StringDecoder.decode("").equals(message)) {
            scheduleEvaluate();
            loadAd();
        } else if (StringDecoder.decode("").equals(message)) {
            applyGroup(adEvent.source);
        }
    }

    public abstract void onWinnerSelected(AdLoader best, AdLoader comparison);

    /**
     * Records the parent's outcome and takes its best loader as topLoader; a null group or a null
     * loader both mean noGroup.
     */
    private void applyGroup(AdLoadingChain group) {
        // 更新父分层策略
        pendingGroup = group;
        groupLoaded = true;
        if (group == null) {
            noGroup = true;
        } else {
            topLoader = group.createLoader();
            noGroup = topLoader == null;
        }
        // Evaluation waits until all parents of this tier have been processed.
        if (isAllParentProcessed()) {
            scheduleEvaluate();
        } else {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
        }
    }

    /**
     * Ends an S2S bid load that failed or timed out: the loader is released and the group
     * re-evaluates without its own loaders.
     */
    private void completeLoad(AdLoader loader) {
        if (loader != null) releaseLoader(loader);
        waitingBidding = false;
        hasSucceed = false;
        loadStarted = true;
        scheduleEvaluate();
    }

    /**
     * Posted after an S2S winner has loaded; notifyAdLoaded does the same after a normal
     * evaluation.
     */
    private void dispatchAdLoaded() {
        if (adListener != null) adListener.onAdLoaded();
    }

    private void notifyAdLoaded() {
        if (adListener != null) adListener.onAdLoaded();
    }
}
