package com.ch999.im.imui.model

/**
 * The customer-service welcome config: welcome line, quick menus, self-service list, guesses, and
 * whether an agent chat is already going on.
 */
class IMWelcomeInfoBean {
    var welcomeTip: String? = null
    var questions: List<MainMenusBean>? = null
    var functionConfigs: List<MainMenusBean>? = null
    var subGuessLike: List<QuestionsBean>? = null
    var isJoinedKefu: Boolean = false

    class QuestionsBean {
        var categoryName: String = ""
        var questionItems: List<MainMenusBean>? = null
    }

    class MainMenusBean {
        var text: String = ""
    }
}
