/*
 * Names the kinds of task a friendly unit can be given, with no extra data.
 */
package yio.tro.achikaps.game.friendly;

public enum FdTaskType {
    move_to_mineral,
    move_back_home,
    fly_with_initial_present,
    fly_with_regular_present,
    fly_with_candy,
    gather_payment,
    give_ordered_minerals
}
