/*
 * Gives ProDetailFloorHelper.Callback inline helpers that each pass their arguments unchanged to a
 * second, non-inline extension with a different name. Those second extensions, from validateRule
 * onward, evaluate to Unit or to a new empty HashMap. Only the defaulted helpers add anything:
 * they fill in argument values before forwarding. Kotlin resolves a call to a member function
 * ahead of an extension with the same signature, so a matching member on Callback would be called
 * instead of the extension here.
 */
package com.ch999.product.helper

import com.ch999.product.data.ProDetailIntroductionAIQuestionData
import com.ch999.product.data.ProDetailRankFloorData

internal inline fun ProDetailFloorHelper.Callback.showRuleDialog(rule: String) = validateRule(rule)

internal inline fun ProDetailFloorHelper.Callback.setPageIndex(index: Int) = applyPageIndex(index)

internal inline fun ProDetailFloorHelper.Callback.resetPageCount() = onResetPageCount()

internal inline fun ProDetailFloorHelper.Callback.setMenuTitle(index: Int, title: String?) = applyMenuTitle(index, title)

internal inline fun ProDetailFloorHelper.Callback.hideMenu() = onHideMenu()

internal inline fun ProDetailFloorHelper.Callback.setSubtitle(subtitle: String?) = applySubtitle(subtitle)

internal inline fun ProDetailFloorHelper.Callback.cancelRequest() = onCancelRequest()

internal inline fun ProDetailFloorHelper.Callback.refreshPage() = onPageRefresh()

internal inline fun ProDetailFloorHelper.Callback.showMenuList(menus: MutableList<*>) = showMenus(menus)

/**
 * Called with no arguments, this forwards needHeadData = true, needShowDialog = false and
 * isNotNeedRealTimeQuery = false. Passing only needShowDialog = true keeps the other two at those
 * values.
 */
internal inline fun ProDetailFloorHelper.Callback.requestDetailWithDefaults(
    needHeadData: Boolean = true,
    needShowDialog: Boolean = false,
    isNotNeedRealTimeQuery: Boolean = false,
) = requestDetail(needHeadData, needShowDialog, isNotNeedRealTimeQuery)

/**
 * The default 2333 comes before activityId, which has no default, so a caller that leaves out
 * chosen must pass activityId by name, e.g. showPromotionDialogWithDefaults(activityId = id).
 */
internal inline fun ProDetailFloorHelper.Callback.showPromotionDialogWithDefaults(
    chosen: Int = 2333,
    activityId: String?,
) = showPromotionDialogByChosen(chosen, activityId)

internal inline fun ProDetailFloorHelper.Callback.checkPpidAndRun(ppid: String) = validatePpid(ppid)

/**
 * The result comes from createParams below, which builds a fresh HashMap on each call, so a caller
 * filling it does not touch the map of another request.
 */
internal inline fun ProDetailFloorHelper.Callback.createRequestParams(): HashMap<String, Any> = createParams()

internal inline fun ProDetailFloorHelper.Callback.clearParams() = onClearParams()

internal inline fun ProDetailFloorHelper.Callback.resetData() = onResetData()

internal inline fun ProDetailFloorHelper.Callback.setFlags(
    refreshPrice: Boolean,
    isReturnScrollTopAfterChangeProduct: Boolean,
    needParallel: Boolean,
) = applyFlags(refreshPrice, isReturnScrollTopAfterChangeProduct, needParallel)

internal inline fun ProDetailFloorHelper.Callback.refresh() = onRefresh()

/**
 * noinline is required because the lambda is passed as a value to the non-inline
 * bindOnAgreeListener and cannot be inlined.
 */
internal inline fun ProDetailFloorHelper.Callback.setOnAgreeListener(noinline onAgreeCall: () -> Unit) =
    bindOnAgreeListener(onAgreeCall)

/**
 * Arguments go to bindGroupSelection in the same order. Because goodsPpids is a MutableList<*>, it
 * accepts a list of any element type, but its elements can only be read as Any?.
 */
internal inline fun ProDetailFloorHelper.Callback.updateGroupSelection(
    goodsPpids: MutableList<*>,
    selectGroupId: String,
    selectedNumber: Int,
) = bindGroupSelection(goodsPpids, selectGroupId, selectedNumber)

internal inline fun ProDetailFloorHelper.Callback.showAiQuestion(questionData: ProDetailIntroductionAIQuestionData) =
    bindAiQuestionData(questionData)

internal inline fun ProDetailFloorHelper.Callback.showRankFloor(rankFloorData: ProDetailRankFloorData) =
    bindRankFloorData(rankFloorData)

internal inline fun ProDetailFloorHelper.Callback.clearAiQuestion() = resetAiQuestion()

internal inline fun ProDetailFloorHelper.Callback.clearRankFloor() = resetRankFloor()

internal inline fun ProDetailFloorHelper.Callback.dismissDialog() = onDismiss()

/**
 * Like the other targets below it, this ignores its parameters and evaluates to Unit.
 */
internal fun ProDetailFloorHelper.Callback.validateRule(rule: String) = Unit

internal fun ProDetailFloorHelper.Callback.applyPageIndex(index: Int) = Unit

internal fun ProDetailFloorHelper.Callback.onResetPageCount() = Unit

internal fun ProDetailFloorHelper.Callback.applyMenuTitle(index: Int, title: String?) = Unit

internal fun ProDetailFloorHelper.Callback.onHideMenu() = Unit

internal fun ProDetailFloorHelper.Callback.applySubtitle(subtitle: String?) = Unit

internal fun ProDetailFloorHelper.Callback.onCancelRequest() = Unit

internal fun ProDetailFloorHelper.Callback.onPageRefresh() = Unit

internal fun ProDetailFloorHelper.Callback.showMenus(menus: MutableList<*>) = Unit

internal fun ProDetailFloorHelper.Callback.validatePpid(ppid: String) = Unit

/**
 * Returns a new empty map on every call, with no keys filled in.
 */
internal fun ProDetailFloorHelper.Callback.createParams(): HashMap<String, Any> = HashMap()

internal fun ProDetailFloorHelper.Callback.onClearParams() = Unit

internal fun ProDetailFloorHelper.Callback.onResetData() = Unit

internal fun ProDetailFloorHelper.Callback.applyFlags(
    refreshPrice: Boolean,
    isReturnScrollTopAfterChangeProduct: Boolean,
    needParallel: Boolean,
) = Unit

internal fun ProDetailFloorHelper.Callback.onRefresh() = Unit

internal fun ProDetailFloorHelper.Callback.bindOnAgreeListener(onAgreeCall: () -> Unit) = Unit

internal fun ProDetailFloorHelper.Callback.bindGroupSelection(
    goodsPpids: MutableList<*>,
    selectGroupId: String,
    selectedNumber: Int,
) = Unit

internal fun ProDetailFloorHelper.Callback.bindAiQuestionData(questionData: ProDetailIntroductionAIQuestionData) = Unit

internal fun ProDetailFloorHelper.Callback.bindRankFloorData(rankFloorData: ProDetailRankFloorData) = Unit

internal fun ProDetailFloorHelper.Callback.resetAiQuestion() = Unit

internal fun ProDetailFloorHelper.Callback.resetRankFloor() = Unit

internal fun ProDetailFloorHelper.Callback.onDismiss() = Unit
