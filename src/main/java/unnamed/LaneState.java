/*
 * Holds only mutable int fields, with no methods and no constructor. A new instance therefore has
 * every field at 0, and any code in the unnamed package can read or write the fields directly.
 * Nothing resets them between uses. Since each bit position is one instance, every int field
 * carries 32 instances side by side.
 */
package unnamed;

/**
 * The int lanes shared by StateTransform (lane0 to lane171) and PermutationRound (the short
 * names). Each bit position of the lanes is one instance of the mixing rounds.
 */
final class LaneState {

    /**
     * lane0 to lane171 make 172 fields, eight to a line, with four on the last.
     */
    int lane0, lane1, lane2, lane3, lane4, lane5, lane6, lane7;
    int lane8, lane9, lane10, lane11, lane12, lane13, lane14, lane15;
    int lane16, lane17, lane18, lane19, lane20, lane21, lane22, lane23;
    int lane24, lane25, lane26, lane27, lane28, lane29, lane30, lane31;
    int lane32, lane33, lane34, lane35, lane36, lane37, lane38, lane39;
    int lane40, lane41, lane42, lane43, lane44, lane45, lane46, lane47;
    int lane48, lane49, lane50, lane51, lane52, lane53, lane54, lane55;
    int lane56, lane57, lane58, lane59, lane60, lane61, lane62, lane63;
    int lane64, lane65, lane66, lane67, lane68, lane69, lane70, lane71;
    int lane72, lane73, lane74, lane75, lane76, lane77, lane78, lane79;
    int lane80, lane81, lane82, lane83, lane84, lane85, lane86, lane87;
    int lane88, lane89, lane90, lane91, lane92, lane93, lane94, lane95;
    int lane96, lane97, lane98, lane99, lane100, lane101, lane102, lane103;
    int lane104, lane105, lane106, lane107, lane108, lane109, lane110, lane111;
    int lane112, lane113, lane114, lane115, lane116, lane117, lane118, lane119;
    int lane120, lane121, lane122, lane123, lane124, lane125, lane126, lane127;
    int lane128, lane129, lane130, lane131, lane132, lane133, lane134, lane135;
    int lane136, lane137, lane138, lane139, lane140, lane141, lane142, lane143;
    int lane144, lane145, lane146, lane147, lane148, lane149, lane150, lane151;
    int lane152, lane153, lane154, lane155, lane156, lane157, lane158, lane159;
    int lane160, lane161, lane162, lane163, lane164, lane165, lane166, lane167;
    int lane168, lane169, lane170, lane171;

    /**
     * A second set of separate int fields, twelve to a line with seven on the last; their names
     * follow no numeric order, so find a field by name, not by position.
     */
    int A, B, C, D, E, F, G, H, I, J, K, L;
    int N, O, P, R, T, U, V, W, X, Y, a, aA;
    int aB, aC, aD, aE, aF, aG, aH, aI, aJ, aK, aL, aM;
    int aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY;
    int aZ, aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak;
    int al, am, an, ao, ap, aq, ar, as, at, au, av, aw;
    int ax, ay, az, b, bA, bB, bC, bD, bE, bF, bG, bH;
    int bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR, bS, bT;
    int bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf;
    int bg, bh, bi, bj, bk, bl, bm, bn, bo, bp, bq, br;
    int bs, bt, bu, bv, bw, bx, by, bz, c, ca, cb, cc;
    int cd, ce, cf, cg, ch, ci, cj, ck, cl, cm, cn, co;
    int cp, cq, cr, cs, ct, cu, cv, cw, d, e, f, g;
    int h, i, j, k, l, m, n, o, p, q, r, s;
    int t, u, v, w, x, y, z;
}
