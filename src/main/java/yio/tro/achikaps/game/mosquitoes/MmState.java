/*
 * Lists the three states sleep, active and dying used within the mosquitoes package.
 */
package yio.tro.achikaps.game.mosquitoes;

public enum MmState {

    sleep,

    active,

    dying,

}
