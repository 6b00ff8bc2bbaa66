package com.ch999.im.imui.model

/**
 * The customer-service welcome config: welcome line, quick menus, self-service list, guesses, and
 * whether an agent chat is already going on, and whether "人工客服" first checks the hotline.
 */
class IMWelcomeInfoBean {
    var welcomeTip: String? = null
    var questions: List<MainMenusBean>? = null
    var functionConfigs: List<MainMenusBean>? = null
    var subGuessLike: List<QuestionsBean>? = null
    var isJoinedKefu: Boolean = false
    var customerUrgency: Boolean = false

    class QuestionsBean {
        var categoryName: String = ""
        var questionItems: List<MainMenusBean>? = null
    }

    class MainMenusBean {
        var text: String = ""
    }
}
