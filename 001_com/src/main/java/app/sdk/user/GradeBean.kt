package app.sdk.user

/**
 * The app rating the user gave and the version it was given for; GradeDialog keeps it as JSON in
 * preferences (sp_grade_bean).
 */
class GradeBean {
    var rating: Float = 0f
    var versionCode: Int = 0
}
