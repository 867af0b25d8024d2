package radar

/**
 * One polygon of a RadarView: a value per vertex, its colour and outline width (dp). A plain
 * class: it keys the animator map while its values change.
 */
class RadarData(val values: MutableList<Float>, val color: Int) {
    var lineWidth = 1f
}
