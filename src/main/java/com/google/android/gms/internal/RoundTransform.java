package com.google.android.gms.internal;

/**
 * Two instances built over the same fx read and write the very same fields, so their
 * calls interleave through that object and neither can be reasoned about alone.
 */
final class RoundTransform implements fy {
    /**
     * Final reference, assigned once by the constructor; only the fields of the referenced object
     * change, and every statement in a(...) reads or writes through it.
     */
    final fx state;

    /**
     * Keeps the given reference as is, with no copy and no check; a null argument is stored, and
     * the first field access in a(...) then throws NullPointerException.
     */
    RoundTransform(fx cipherState) {
        this.state = cipherState;
    }

    // Mixes the shared state fields in place; the byte arrays are not read or written here.
    @Override
    public void a(byte[] input, byte[] output) {
        this.state.ap = (this.state.ap & this.state.I) ^ this.state.ap;
        this.state.ap = this.state.bJ ^ this.state.ap;
        this.state.ap |= this.state.bb;
        this.state.ap ^= this.state.ar;
        // am and then T take in the freshly mixed ap by XOR, so T keeps its value from entry
        // combined with this call's contribution rather than being replaced.
        this.state.am ^= this.state.ap;
        this.state.T ^= this.state.am;
        this.state.bk |= this.state.c;
        this.state.bk ^= this.state.aQ;
        this.state.bk |= this.state.I;
        this.state.bk ^= this.state.bW;
        this.state.aS ^= this.state.bk;
        this.state.aS &= this.state.k;
        this.state.aS ^= this.state.bL;
        this.state.R ^= this.state.aS;
        // E is updated here from bm through aA, and almost everything below reads E, so this step
        // must come before the following block. aA is then reused for E & a, and its previous
        // contents survive only inside E.
        this.state.aA ^= this.state.bm;
        this.state.E ^= this.state.aA;
        this.state.aA = this.state.E & this.state.a;
        // x ^ -1 is the bitwise complement of x, because -1 has every bit set in two's complement.
        // So ak & (aA ^ -1) keeps the bits of ak where aA is zero: ak = 0b0110 and aA = 0b0011
        // give 0b0100.
        this.state.bm = this.state.ak & (this.state.aA ^ -1);
        // aS and bL receive the same product ak & aA. bL is at once narrowed to the ac bits
        // outside it, while aS is kept and later combined with s.
        this.state.aS = this.state.ak & this.state.aA;
        this.state.bL = this.state.ak & this.state.aA;
        this.state.bL = this.state.ac & (this.state.bL ^ -1);
        this.state.bk = this.state.ac & this.state.aA;
        // bW holds a & ~aA here. aQ, am and ap are each built as ak & ~bW, and those reads must
        // come before bW is replaced by the same expression, because the old bW is then gone.
        this.state.bW = this.state.a & (this.state.aA ^ -1);
        this.state.aQ = this.state.ak & (this.state.bW ^ -1);
        this.state.am = this.state.ak & (this.state.bW ^ -1);
        this.state.am ^= this.state.E;
        this.state.ap = this.state.ak & (this.state.bW ^ -1);
        this.state.ap = this.state.aA ^ this.state.ap;
        this.state.ap |= this.state.ac;
        this.state.bW = this.state.ak & (this.state.bW ^ -1);
        // ar and bJ start from the updated E and mix in ce, ch, M, be and g. bJ folds ar in at its
        // last step, so ar has to be complete first; ar is only then restarted from ce & ~E.
        this.state.ar = this.state.E | this.state.ce;
        this.state.ar = this.state.ch ^ this.state.ar;
        this.state.ar ^= this.state.M;
        this.state.bJ = this.state.be & (this.state.E ^ -1);
        this.state.bJ &= this.state.M;
        this.state.bJ = this.state.ch ^ this.state.bJ;
        this.state.bJ &= this.state.g ^ -1;
        this.state.bJ = this.state.ar ^ this.state.bJ;
        this.state.ar = this.state.ce & (this.state.E ^ -1);
        this.state.ar = this.state.ah ^ this.state.ar;
        this.state.ar &= this.state.M;
        // aT = E | a is a temporary shared by aJ, bh, cg and bm below. Once they have read it, it
        // is overwritten with bm ^ ac.
        this.state.aT = this.state.E | this.state.a;
        // ak & ~aT and aT have no set bits in common, so XORing them equals ORing them, and aJ
        // becomes aT | ak before the mask by ac. With aT = 0b0011 and ak = 0b0101: 0b0100 ^ 0b0011
        // = 0b0111.
        this.state.aJ = this.state.ak & (this.state.aT ^ -1);
        this.state.aJ = this.state.aT ^ this.state.aJ;
        this.state.aJ = this.state.ac & (this.state.aJ ^ -1);
        this.state.bh = this.state.ak & this.state.aT;
        this.state.bh = this.state.E ^ this.state.bh;
        // After taking in bh, bk is widened by M and then left untouched until it is combined with
        // aJ much further down. Meanwhile bh is narrowed to ac and later takes in bA.
        this.state.bk = this.state.bh ^ this.state.bk;
        this.state.bk |= this.state.M;
        this.state.bh = this.state.ac & this.state.bh;
        this.state.cg = this.state.aT | this.state.ac;
        this.state.bm = this.state.aT ^ this.state.bm;
        this.state.aT = this.state.bm ^ this.state.ac;
        // s = E & ~a is the second selector of this block. It feeds bW, bA, aS and bm, and is then
        // narrowed to ak & s and XORed with aT = E ^ a.
        this.state.s = this.state.E & (this.state.a ^ -1);
        this.state.bW = this.state.s ^ this.state.bW;
        this.state.bW &= this.state.ac ^ -1;
        // bW is rebuilt from s and the ak-masked copy made above, cleared of ac bits and XORed
        // with bX. It keeps this value until it is folded into aq.
        this.state.bW = this.state.bX ^ this.state.bW;
        this.state.bA = this.state.s ^ this.state.ak;
        this.state.bh = this.state.bA ^ this.state.bh;
        this.state.bA = this.state.s & (this.state.ac ^ -1);
        this.state.bA = this.state.bm ^ this.state.bA;
        this.state.bA |= this.state.M;
        this.state.aS = this.state.s ^ this.state.aS;
        this.state.bm = this.state.ak & this.state.s;
        this.state.bm = this.state.aA ^ this.state.bm;
        this.state.bm = this.state.ac & (this.state.bm ^ -1);
        this.state.bm = this.state.aS ^ this.state.bm;
        this.state.bm &= this.state.M ^ -1;
        // bm is finished here from aS, aT and M and waits, unchanged, until it is folded into ao
        // after the U mask. aT is free again right after this read and is reassigned to E ^ a.
        this.state.bm = this.state.aT ^ this.state.bm;
        this.state.s = this.state.ak & this.state.s;
        this.state.aT = this.state.E ^ this.state.a;
        this.state.s = this.state.aT ^ this.state.s;
        this.state.ap = this.state.s ^ this.state.ap;
        this.state.ap &= this.state.M ^ -1;
        this.state.aS = this.state.ak & this.state.aT;
        this.state.aS = this.state.aA ^ this.state.aS;
        this.state.aV = this.state.ak & (this.state.aT ^ -1);
        this.state.aV = this.state.aA ^ this.state.aV;
        // ai & ~E XORed with ai leaves ai & E. With ai = 0b1100 and E = 0b1010, ai & ~E = 0b0100,
        // and 0b1100 ^ 0b0100 = 0b1000. The chain then alternates with M, g and E and ends masked
        // by ~o; it is picked up again when aQ is folded into aA.
        this.state.aA = this.state.ai & (this.state.E ^ -1);
        this.state.aA = this.state.ai ^ this.state.aA;
        this.state.aA &= this.state.M;
        this.state.aA = this.state.E ^ this.state.aA;
        this.state.aA &= this.state.g ^ -1;
        this.state.aA = this.state.E ^ this.state.aA;
        this.state.aA = this.state.o & (this.state.aA ^ -1);
        // bR = a & ~E is the third selector. bO, aV and ao are built from ak & bR or ac & bR, and
        // bR keeps this value until it is combined with aQ further down.
        this.state.bR = this.state.a & (this.state.E ^ -1);
        this.state.bO = this.state.ak & this.state.bR;
        this.state.ao = this.state.ac & (this.state.bO ^ -1);
        this.state.ao = this.state.am ^ this.state.ao;
        this.state.ao |= this.state.M;
        this.state.ao = this.state.bh ^ this.state.ao;
        this.state.bO = this.state.ac & this.state.bO;
        this.state.bO = this.state.aV ^ this.state.bO;
        // aV is computed as ak & bR twice. The first result goes into bL, and aV is overwritten in
        // between, so the second use needs a fresh copy.
        this.state.aV = this.state.ak & this.state.bR;
        this.state.aV = this.state.aT ^ this.state.aV;
        this.state.bL = this.state.aV ^ this.state.bL;
        this.state.bL |= this.state.M;
        this.state.aV = this.state.ak & this.state.bR;
        this.state.aV = this.state.bR ^ this.state.aV;
        this.state.aV = this.state.ac & this.state.aV;
        this.state.aV = this.state.s ^ this.state.aV;
        // bA gathers the M-widened s term and aV, is masked by U and combined with ao, and is then
        // folded into br. br is read here as it stood on entry, so its new value depends on the
        // previous call as well.
        this.state.bA = this.state.aV ^ this.state.bA;
        this.state.bA &= this.state.U;
        this.state.bA = this.state.ao ^ this.state.bA;
        this.state.br = this.state.bA ^ this.state.br;
        // The new br immediately updates cf (by OR) and ay (by AND with its complement) and seeds
        // bA. These reads must follow the XOR into br, or they would see the old value.
        this.state.cf |= this.state.br;
        this.state.ay &= this.state.br ^ -1;
        this.state.bA = this.state.br | this.state.cb;
        this.state.ao = this.state.ac & this.state.bR;
        this.state.ao = this.state.bX ^ this.state.ao;
        this.state.ao &= this.state.M ^ -1;
        this.state.ao = this.state.bO ^ this.state.ao;
        this.state.ao = this.state.U & (this.state.ao ^ -1);
        this.state.ao = this.state.bm ^ this.state.ao;
        // j takes in the finished ao. From here until bV is folded into cc, the block is driven by
        // j, bE, bl and aL, with ao, bm, bO, bX, aV, s and aT reused as temporaries.
        this.state.j = this.state.ao ^ this.state.j;
        // ao first holds j & bE and a few lines later j & ~bE, which splits the bits of j by bE.
        // bm and bO both take the first half masked by ~bl, and bH absorbs it by XOR before ao is
        // reassigned.
        this.state.ao = this.state.j & this.state.bE;
        this.state.bm = this.state.ao & (this.state.bl ^ -1);
        this.state.bO = this.state.ao & (this.state.bl ^ -1);
        this.state.bH = this.state.ao ^ this.state.bH;
        this.state.ao = this.state.j & (this.state.bE ^ -1);
        this.state.bX = this.state.ao & (this.state.bl ^ -1);
        this.state.bX = this.state.ao ^ this.state.bX;
        this.state.aV = this.state.ao ^ this.state.bl;
        this.state.s = this.state.aL & (this.state.aV ^ -1);
        this.state.aT = this.state.aL & this.state.aV;
        this.state.aT = this.state.bH ^ this.state.aT;
        this.state.ao = this.state.ao & this.state.aL;
        this.state.ao = this.state.bX ^ this.state.ao;
        this.state.bX = this.state.bE ^ this.state.j;
        this.state.bH = this.state.bX & (this.state.aL ^ -1);
        this.state.bV = this.state.bX ^ this.state.bV;
        this.state.bh = this.state.aL & this.state.bV;
        this.state.am = this.state.aL & (this.state.bV ^ -1);
        this.state.am = this.state.j ^ this.state.am;
        // aw = bE | j, so bu = aw & ~j reduces to bE & ~j. With bE = 0b1010 and j = 0b0110, aw =
        // 0b1110 and bu = 0b1000.
        this.state.aw = this.state.bE | this.state.j;
        this.state.bu = this.state.aw & (this.state.j ^ -1);
        this.state.bN = this.state.aL | this.state.bu;
        this.state.bN = this.state.aV ^ this.state.bN;
        // ci takes in bu and is then used twice with aL: first to rebuild bu as j ^ (ci & aL),
        // then to narrow ci itself to ci & aL. The rebuild has to read ci before that narrowing.
        this.state.ci = this.state.bu ^ this.state.ci;
        this.state.bu = this.state.ci & this.state.aL;
        this.state.bu = this.state.j ^ this.state.bu;
        this.state.ci = this.state.ci & this.state.aL;
        this.state.bm = this.state.aw ^ this.state.bm;
        this.state.ci = this.state.bm ^ this.state.ci;
        this.state.aI = this.state.aw ^ this.state.aI;
        this.state.aI = this.state.aI & (this.state.aL ^ -1);
        this.state.bm = this.state.j & (this.state.bl ^ -1);
        this.state.bm = this.state.bE ^ this.state.bm;
        this.state.bm = this.state.bm & (this.state.aL ^ -1);
        this.state.bm = this.state.bV ^ this.state.bm;
        // bV is reused. It held bX ^ bV above and now becomes bE & ~j, which feeds bO, s, bh and
        // bH before bV is narrowed by ~bl and XORed into cc.
        this.state.bV = this.state.bE & (this.state.j ^ -1);
        this.state.bO = this.state.bV ^ this.state.bO;
        this.state.s = this.state.bO ^ this.state.s;
        this.state.bO = this.state.bV & (this.state.bl ^ -1);
        this.state.bO = this.state.aw ^ this.state.bO;
        this.state.bh = this.state.bO ^ this.state.bh;
        this.state.bH = this.state.bO ^ this.state.bH;
        this.state.bV = this.state.bV & (this.state.bl ^ -1);
        this.state.bV = this.state.j ^ this.state.bV;
        this.state.cc = this.state.bV ^ this.state.cc;
        this.state.bV = this.state.j ^ this.state.bl;
        this.state.bV = this.state.aL | this.state.bV;
        this.state.bV = this.state.bX ^ this.state.bV;
        // aQ, which held ak & ~bW from the top, is combined with bR and ac and handed to ap. The
        // ap begun near the top is only complete after this.
        this.state.aQ = this.state.bR ^ this.state.aQ;
        this.state.aQ = this.state.ac & this.state.aQ;
        this.state.aQ = this.state.aS ^ this.state.aQ;
        this.state.ap = this.state.aQ ^ this.state.ap;
        // aQ is reused for a g-widened mix of bw and E. bw is then reassigned to ai & ~E, which
        // seeds an and aS.
        this.state.aQ = this.state.bw ^ this.state.E;
        this.state.aQ = this.state.aQ & (this.state.M ^ -1);
        this.state.aQ = this.state.bw ^ this.state.aQ;
        this.state.aQ = this.state.g | this.state.aQ;
        this.state.bw = this.state.ai & (this.state.E ^ -1);
        this.state.an = this.state.bw ^ this.state.an;
        this.state.an = this.state.g | this.state.an;
        this.state.aS = this.state.bw & this.state.M;
        this.state.aS = this.state.ch ^ this.state.aS;
        this.state.aS = this.state.g | this.state.aS;
        this.state.aS = this.state.bw ^ this.state.aS;
        this.state.aS = this.state.o & this.state.aS;
        this.state.aS = this.state.bJ ^ this.state.aS;
        // aS is closed off with H, read in its entry state, and becomes the selector for the next
        // stretch. ci, cc and most of the products with P, af and d below are formed from it.
        this.state.aS = this.state.aS ^ this.state.H;
        this.state.ci &= this.state.aS ^ -1;
        this.state.ci = this.state.bH ^ this.state.ci;
        this.state.bH = this.state.aS & (this.state.P ^ -1);
        this.state.bJ = this.state.af & this.state.bH;
        this.state.bH = this.state.bH ^ this.state.af;
        this.state.n = this.state.bH ^ this.state.n;
        this.state.cc |= this.state.aS;
        // bH becomes P | aS. bw and bR both take af & ~bH while ch takes af & bH, so ch and bR
        // split af by bH.
        this.state.bH = this.state.P | this.state.aS;
        this.state.bw = this.state.af & (this.state.bH ^ -1);
        this.state.bw = this.state.aS ^ this.state.bw;
        this.state.bw = this.state.bw & this.state.d;
        this.state.ch = this.state.af & this.state.bH;
        this.state.bR = this.state.af & (this.state.bH ^ -1);
        this.state.bX = this.state.d & (this.state.bR ^ -1);
        this.state.bX = this.state.by ^ this.state.bX;
        // by = bH & ~aS, with bH = P | aS, equals P & ~aS. With P = 0b0110 and aS = 0b0011, bH =
        // 0b0111 and by = 0b0100.
        this.state.by = this.state.bH & (this.state.aS ^ -1);
        this.state.bO = this.state.bH ^ this.state.af;
        this.state.aw = this.state.d | this.state.bO;
        this.state.bB = this.state.bH ^ this.state.bB;
        this.state.bw = this.state.bB ^ this.state.bw;
        this.state.bB = this.state.aS & this.state.P;
        this.state.aV = this.state.d | this.state.bB;
        this.state.aW = this.state.bB ^ this.state.af;
        this.state.aW = this.state.aW ^ this.state.d;
        this.state.bI = this.state.aS & (this.state.bB ^ -1);
        this.state.bJ = this.state.bI ^ this.state.bJ;
        this.state.au = this.state.bI ^ this.state.au;
        this.state.au |= this.state.d;
        this.state.au = this.state.af ^ this.state.au;
        this.state.bU = this.state.bI ^ this.state.bU;
        this.state.bI = this.state.d & (this.state.bU ^ -1);
        // bc = P ^ aS feeds ch, bZ and bU, and each of those reads happens before bc is replaced
        // by af & ~bc, so these steps must stay in this order.
        this.state.bc = this.state.P ^ this.state.aS;
        this.state.ch = this.state.bc ^ this.state.ch;
        this.state.ch |= this.state.d;
        this.state.bZ = this.state.af & this.state.bc;
        this.state.bZ = this.state.bB ^ this.state.bZ;
        this.state.bZ = this.state.bZ & (this.state.d ^ -1);
        this.state.bZ = this.state.bU ^ this.state.bZ;
        this.state.bU = this.state.af & this.state.bc;
        this.state.bU = this.state.by ^ this.state.bU;
        this.state.bU = this.state.d & (this.state.bU ^ -1);
        this.state.bc = this.state.af & (this.state.bc ^ -1);
        this.state.bc = this.state.bH ^ this.state.bc;
        this.state.bc |= this.state.d;
        this.state.bc = this.state.bR ^ this.state.bc;
        this.state.aB = this.state.aS ^ this.state.aB;
        this.state.ch = this.state.aB ^ this.state.ch;
        this.state.bx = this.state.aB ^ this.state.bx;
        this.state.bu = this.state.aS | this.state.bu;
        this.state.bu = this.state.ao ^ this.state.bu;
        this.state.ao = this.state.d & (this.state.aS ^ -1);
        this.state.ao = this.state.bJ ^ this.state.ao;
        this.state.s = this.state.s & (this.state.aS ^ -1);
        this.state.s = this.state.aT ^ this.state.s;
        this.state.am = this.state.am & (this.state.aS ^ -1);
        this.state.am = this.state.bV ^ this.state.am;
        // af & ~aS shares no bits with aS, so XOR with aS acts as OR. With aS = 0b0011 and af =
        // 0b0110: 0b0100 ^ 0b0011 = 0b0111 = aS | af. That value goes into bU and, widened by d,
        // back into bV.
        this.state.bV = this.state.af & (this.state.aS ^ -1);
        this.state.bV = this.state.aS ^ this.state.bV;
        this.state.bU = this.state.bV ^ this.state.bU;
        this.state.bV = this.state.d | this.state.bV;
        this.state.bh = this.state.bh & (this.state.aS ^ -1);
        this.state.bh = this.state.bm ^ this.state.bh;
        this.state.aI = this.state.aS | this.state.aI;
        this.state.aI = this.state.bN ^ this.state.aI;
        // This stretch is keyed on E, ax, be, ce and ai and builds ah, at and bN. ah is assigned
        // twice because its first value, bN & M, must be taken before bN is reused for be & ~E.
        this.state.bN = this.state.ax & (this.state.E ^ -1);
        this.state.bN = this.state.ah ^ this.state.bN;
        this.state.ah = this.state.bN & this.state.M;
        this.state.at = this.state.bN ^ this.state.at;
        this.state.bN = this.state.be & (this.state.E ^ -1);
        this.state.bN = this.state.ce ^ this.state.bN;
        this.state.ah = this.state.bN ^ this.state.ah;
        this.state.ah |= this.state.g;
        this.state.ax = this.state.ax & (this.state.E ^ -1);
        this.state.ax = this.state.be ^ this.state.ax;
        this.state.ax &= this.state.M;
        // ce becomes E ^ ak. Its entry value was already consumed by the ar and bJ chains near the
        // top. cg and aJ carry the new value into bL and bk.
        this.state.ce = this.state.E ^ this.state.ak;
        this.state.cg = this.state.ce ^ this.state.cg;
        this.state.bL = this.state.cg ^ this.state.bL;
        this.state.aJ = this.state.ce ^ this.state.aJ;
        // bk collects aJ, is masked by ~U and combined with ap, and the result is folded into l.
        // bk is then reused for E | ai.
        this.state.bk = this.state.aJ ^ this.state.bk;
        this.state.bk = this.state.U & (this.state.bk ^ -1);
        this.state.bk = this.state.ap ^ this.state.bk;
        this.state.l = this.state.bk ^ this.state.l;
        this.state.bk = this.state.E | this.state.ai;
        this.state.bk = this.state.aO ^ this.state.bk;
        this.state.ar = this.state.bk ^ this.state.ar;
        this.state.ax = this.state.bk ^ this.state.ax;
        this.state.ah = this.state.ax ^ this.state.ah;
        this.state.ax = this.state.E | this.state.ai;
        this.state.ax = this.state.w ^ this.state.ax;
        this.state.ax &= this.state.M ^ -1;
        this.state.ax |= this.state.g;
        this.state.ax = this.state.ar ^ this.state.ax;
        this.state.ax = this.state.o & (this.state.ax ^ -1);
        this.state.ar = this.state.E | this.state.be;
        this.state.ar &= this.state.M;
        this.state.ar = this.state.bN ^ this.state.ar;
        this.state.aQ = this.state.ar ^ this.state.aQ;
        this.state.aA = this.state.aQ ^ this.state.aA;
        // D takes in the accumulated aA, and aA is reused as T ^ D. The lines that follow split T
        // and D into T & D, D & ~T and T & ~D, which come back into play once ab is formed.
        this.state.D = this.state.aA ^ this.state.D;
        this.state.aA = this.state.T ^ this.state.D;
        // aR is widened by D and XORed with av, then split by br into av = aR & ~br and aR = br &
        // ~aR. av must be read for the XOR before it is overwritten by the first half.
        this.state.aR |= this.state.D;
        this.state.aR = this.state.av ^ this.state.aR;
        this.state.av = this.state.aR & (this.state.br ^ -1);
        this.state.aR = this.state.br & (this.state.aR ^ -1);
        this.state.bj = this.state.bj & (this.state.D ^ -1);
        this.state.bj = this.state.bg ^ this.state.bj;
        this.state.av = this.state.bj ^ this.state.av;
        this.state.I = this.state.av ^ this.state.I;
        this.state.aR = this.state.bj ^ this.state.aR;
        this.state.bT = this.state.aR ^ this.state.bT;
        // bP is treated like aR: narrowed by ~D, XORed with aH, then split by br into aH = bP &
        // ~br and bP = br & ~bP. Both halves are later combined with bd.
        this.state.bP = this.state.bP & (this.state.D ^ -1);
        this.state.bP = this.state.aH ^ this.state.bP;
        this.state.aH = this.state.bP & (this.state.br ^ -1);
        this.state.bP = this.state.br & (this.state.bP ^ -1);
        this.state.aR = this.state.T & (this.state.D ^ -1);
        this.state.bj = this.state.aR & (this.state.L ^ -1);
        this.state.av = this.state.aR & (this.state.L ^ -1);
        this.state.bg = this.state.T & this.state.D;
        this.state.aQ = this.state.D & (this.state.bg ^ -1);
        this.state.ar = this.state.L | this.state.aQ;
        // (D | T) & ~D equals T & ~D. With D = 0b1010 and T = 0b0110, D | T = 0b1110 and the
        // result is 0b0100.
        this.state.bN = this.state.D | this.state.T;
        this.state.bN &= this.state.D ^ -1;
        this.state.bd = this.state.D | this.state.bd;
        this.state.bd = this.state.bq ^ this.state.bd;
        this.state.aH = this.state.bd ^ this.state.aH;
        // ak, one of the inputs of the top block, is updated here through aH. No statement below
        // reads ak, so the new value takes effect on the next call.
        this.state.ak = this.state.aH ^ this.state.ak;
        this.state.bP = this.state.bd ^ this.state.bP;
        this.state.aa = this.state.bP ^ this.state.aa;
        this.state.bP = this.state.D & (this.state.T ^ -1);
        // bs takes in E and passes it through aq, which is cleared of M bits, combined with bW,
        // masked by U and closed with bL before it updates aj.
        this.state.bs = this.state.E ^ this.state.bs;
        this.state.aq = this.state.bs ^ this.state.aq;
        this.state.aq &= this.state.M ^ -1;
        this.state.aq = this.state.bW ^ this.state.aq;
        this.state.aq = this.state.U & this.state.aq;
        this.state.aq = this.state.bL ^ this.state.aq;
        // aj takes in aq and is the selector down to the G update, combined with p, x and F. aq is
        // reused at once as F | aj.
        this.state.aj = this.state.aq ^ this.state.aj;
        this.state.aq = this.state.F | this.state.aj;
        // bL and bW get the same value p & ~aj. They diverge later, when each is XORed with a
        // different bD.
        this.state.bL = this.state.p & (this.state.aj ^ -1);
        this.state.bW = this.state.p & (this.state.aj ^ -1);
        this.state.bs = this.state.p & this.state.aj;
        this.state.bs = this.state.F & (this.state.bs ^ -1);
        this.state.bD = this.state.aj ^ this.state.bD;
        // bd = aj & ~x, so bq = aj & ~bd reduces to aj & x. With aj = 0b1100 and x = 0b1010, bd =
        // 0b0100 and bq = 0b1000.
        this.state.bd = this.state.aj & (this.state.x ^ -1);
        this.state.aH = this.state.p & this.state.bd;
        this.state.bq = this.state.aj & (this.state.bd ^ -1);
        this.state.bk = this.state.F & (this.state.bq ^ -1);
        this.state.aO = this.state.p & (this.state.bd ^ -1);
        this.state.aO = this.state.bd ^ this.state.aO;
        // ap = aj & x and bD, assigned further down as x & ~aj, cover the x bits inside and
        // outside aj. aJ = ap ^ p feeds aq and, masked by F, bG.
        this.state.ap = this.state.aj & this.state.x;
        this.state.aJ = this.state.ap ^ this.state.p;
        this.state.aq = this.state.aJ ^ this.state.aq;
        this.state.aJ = this.state.aJ & this.state.F;
        this.state.ce = this.state.p & this.state.aj;
        this.state.cg = this.state.p & (this.state.aj ^ -1);
        this.state.cg = this.state.cg & this.state.F;
        this.state.cg = this.state.bK ^ this.state.cg;
        this.state.cg = this.state.h & (this.state.cg ^ -1);
        this.state.bK = this.state.p & (this.state.aj ^ -1);
        this.state.bK = this.state.bd ^ this.state.bK;
        this.state.bd = this.state.p & this.state.aj;
        this.state.bd = this.state.ap ^ this.state.bd;
        // bm takes bd & F. aT takes bd & ~F and then XORs in bd, which also leaves bd & F, so aT
        // equals bm until h and N change it. With bd = 0b0111 and F = 0b0101: 0b0010 ^ 0b0111 =
        // 0b0101.
        this.state.bm = this.state.bd & this.state.F;
        this.state.aT = this.state.bd & (this.state.F ^ -1);
        this.state.aT = this.state.bd ^ this.state.aT;
        this.state.aT = this.state.h & this.state.aT;
        this.state.aT = this.state.N | this.state.aT;
        this.state.bd = this.state.p & this.state.aj;
        this.state.bJ = this.state.p & (this.state.aj ^ -1);
        this.state.bJ = this.state.ap ^ this.state.bJ;
        this.state.bJ = this.state.bJ & this.state.F;
        this.state.bJ = this.state.bD ^ this.state.bJ;
        this.state.bJ = this.state.h & this.state.bJ;
        // bD = x ^ aj is read by bd, ap, bL and aJ before it is replaced by x & ~aj for the aq, bW
        // and bJ terms.
        this.state.bD = this.state.x ^ this.state.aj;
        this.state.bd = this.state.bD ^ this.state.bd;
        this.state.bd = this.state.bd & (this.state.F ^ -1);
        this.state.bd = this.state.bK ^ this.state.bd;
        this.state.ap = this.state.p & (this.state.bD ^ -1);
        this.state.ap = this.state.ap & this.state.F;
        this.state.bL = this.state.bD ^ this.state.bL;
        this.state.bm = this.state.bL ^ this.state.bm;
        this.state.bm = this.state.h & this.state.bm;
        this.state.bm = this.state.aq ^ this.state.bm;
        this.state.aJ = this.state.bD ^ this.state.aJ;
        this.state.bG = this.state.aJ ^ this.state.bG;
        // aJ = aj & ~bg, where bg = T & D from above. aJ keeps this value, untouched, until it is
        // combined with aR in the chain that updates e.
        this.state.aJ = this.state.aj & (this.state.bg ^ -1);
        this.state.bD = this.state.x & (this.state.aj ^ -1);
        this.state.aq = this.state.F & (this.state.bD ^ -1);
        this.state.aq = this.state.bK ^ this.state.aq;
        this.state.aq = this.state.h & this.state.aq;
        this.state.bW = this.state.bD ^ this.state.bW;
        this.state.bK = this.state.F & (this.state.bW ^ -1);
        this.state.bK = this.state.bq ^ this.state.bK;
        this.state.aq = this.state.bK ^ this.state.aq;
        this.state.aq &= this.state.N ^ -1;
        this.state.aq = this.state.bm ^ this.state.aq;
        // Y takes in the finished aq. bs is then formed from ce, h, bk, N and bG and closed with
        // C.
        this.state.Y = this.state.aq ^ this.state.Y;
        this.state.bW = this.state.F & (this.state.bW ^ -1);
        this.state.bW = this.state.aO ^ this.state.bW;
        this.state.cg = this.state.bW ^ this.state.cg;
        this.state.bW = this.state.bD | this.state.aj;
        this.state.ce = this.state.bW ^ this.state.ce;
        this.state.bs = this.state.ce ^ this.state.bs;
        this.state.bs = this.state.h & this.state.bs;
        this.state.bs = this.state.bk ^ this.state.bs;
        this.state.bs |= this.state.N;
        this.state.bs = this.state.bG ^ this.state.bs;
        this.state.bs = this.state.bs ^ this.state.C;
        this.state.aH = this.state.bW ^ this.state.aH;
        this.state.ap = this.state.aH ^ this.state.ap;
        this.state.bJ = this.state.ap ^ this.state.bJ;
        this.state.bJ &= this.state.N ^ -1;
        this.state.bJ = this.state.cg ^ this.state.bJ;
        // ac is updated from bJ. The top block read the entry value of ac; the later statements
        // that pair ac with a see this one.
        this.state.ac = this.state.bJ ^ this.state.ac;
        this.state.bJ = this.state.p & this.state.bD;
        this.state.bJ = this.state.bD ^ this.state.bJ;
        this.state.bJ = this.state.h & (this.state.bJ ^ -1);
        this.state.bJ = this.state.bd ^ this.state.bJ;
        this.state.aT = this.state.bJ ^ this.state.aT;
        this.state.G = this.state.aT ^ this.state.G;
        // be, read in its entry state by the ar, bJ and bN chains above, is only now rewritten
        // from ai, M, g and at. Through ax it then updates ad.
        this.state.be = this.state.be & (this.state.E ^ -1);
        this.state.be = this.state.ai ^ this.state.be;
        this.state.be &= this.state.M;
        this.state.be |= this.state.g;
        this.state.be = this.state.at ^ this.state.be;
        this.state.ax = this.state.be ^ this.state.ax;
        // ad is updated, and the next two lines mask W by ~ad and rebuild aN as ad & ~aN. ad then
        // gates many of the N-based products below.
        this.state.ad = this.state.ax ^ this.state.ad;
        this.state.W &= this.state.ad ^ -1;
        this.state.aN = this.state.ad & (this.state.aN ^ -1);
        this.state.ax = this.state.E | this.state.ai;
        this.state.ax = this.state.M & (this.state.ax ^ -1);
        this.state.an = this.state.ax ^ this.state.an;
        this.state.an = this.state.o & this.state.an;
        this.state.an = this.state.ah ^ this.state.an;
        // Z takes in an. ax = Z & ~f and bJ = Z & ~ax (that is, Z & f) split Z by f: Z = 0b1110
        // and f = 0b0110 give ax = 0b1000 and bJ = 0b0110. These halves are then mixed with B and
        // br.
        this.state.Z = this.state.an ^ this.state.Z;
        this.state.bM = this.state.Z ^ this.state.bM;
        this.state.an = this.state.f | this.state.Z;
        this.state.ah = this.state.B | this.state.an;
        this.state.ah |= this.state.br;
        this.state.an = this.state.B | this.state.an;
        this.state.ax = this.state.Z & (this.state.f ^ -1);
        this.state.be = this.state.ax & (this.state.B ^ -1);
        this.state.at = this.state.ax & (this.state.br ^ -1);
        this.state.aT = this.state.ax ^ this.state.B;
        this.state.aT = this.state.aT ^ this.state.br;
        this.state.bJ = this.state.Z & (this.state.ax ^ -1);
        this.state.bd = this.state.br | this.state.bJ;
        this.state.bd = this.state.Z ^ this.state.bd;
        this.state.bD = this.state.bJ ^ this.state.B;
        this.state.bD = this.state.bD & (this.state.br ^ -1);
        this.state.bD = this.state.cb ^ this.state.bD;
        this.state.an = this.state.bJ ^ this.state.an;
        this.state.an = this.state.an & (this.state.br ^ -1);
        this.state.an = this.state.Z ^ this.state.an;
        this.state.bJ = this.state.ax & (this.state.B ^ -1);
        // cb is overwritten with B | ax only after its old value has fed bD. ay takes in the new
        // value, and cb is then rebuilt from Z & ~B.
        this.state.cb = this.state.B | this.state.ax;
        this.state.ay = this.state.cb ^ this.state.ay;
        this.state.cb = this.state.Z & (this.state.B ^ -1);
        this.state.cg = this.state.Z & this.state.f;
        this.state.ap = this.state.f ^ this.state.Z;
        this.state.aH = this.state.ap & (this.state.B ^ -1);
        this.state.aH = this.state.cg ^ this.state.aH;
        this.state.cf = this.state.aH ^ this.state.cf;
        this.state.aH = this.state.ap & (this.state.B ^ -1);
        this.state.aH = this.state.ax ^ this.state.aH;
        this.state.cb = this.state.ap ^ this.state.cb;
        this.state.cb |= this.state.br;
        this.state.ax = this.state.f & (this.state.Z ^ -1);
        this.state.cg = this.state.B | this.state.ax;
        this.state.cg = this.state.ap ^ this.state.cg;
        this.state.cb = this.state.cg ^ this.state.cb;
        this.state.cg = this.state.B | this.state.ax;
        this.state.cg = this.state.f ^ this.state.cg;
        this.state.bW = this.state.br | this.state.cg;
        this.state.at = this.state.cg ^ this.state.at;
        // cg = ax | Z, with ax now f & ~Z, equals Z | f. B & ~cg is computed three times because
        // bG is overwritten between uses.
        this.state.cg = this.state.ax | this.state.Z;
        this.state.bG = this.state.cg & (this.state.B ^ -1);
        this.state.bA = this.state.bG ^ this.state.bA;
        this.state.ah = this.state.bG ^ this.state.ah;
        this.state.bG = this.state.cg & (this.state.B ^ -1);
        this.state.bG = this.state.Z ^ this.state.bG;
        this.state.bW = this.state.bG ^ this.state.bW;
        this.state.bG = this.state.cg & (this.state.B ^ -1);
        this.state.bG = this.state.ap ^ this.state.bG;
        this.state.bG |= this.state.br;
        this.state.bJ = this.state.cg ^ this.state.bJ;
        this.state.bG = this.state.bJ ^ this.state.bG;
        this.state.bJ = this.state.ax & (this.state.B ^ -1);
        this.state.bJ = this.state.ap ^ this.state.bJ;
        this.state.bJ |= this.state.br;
        this.state.bJ = this.state.bM ^ this.state.bJ;
        this.state.be = this.state.ax ^ this.state.be;
        this.state.be = this.state.be ^ this.state.br;
        // A separate chain starts from r and b: b becomes r & ~b, and z, H and aC follow from it,
        // ending in m. H and r have not been written yet in this call, so their entry values are
        // used.
        this.state.b = this.state.r & (this.state.b ^ -1);
        this.state.z = this.state.b & (this.state.z ^ -1);
        this.state.z = this.state.H & (this.state.z ^ -1);
        this.state.aC = this.state.z ^ this.state.aC;
        this.state.aC |= this.state.al;
        this.state.aC = this.state.aZ ^ this.state.aC;
        // m takes in the result and anchors the next stretch with e, bi, bQ, u and K. H, b, as, r
        // and z are reused as temporaries here.
        this.state.m = this.state.aC ^ this.state.m;
        this.state.aC = this.state.m & (this.state.aX ^ -1);
        this.state.aC &= this.state.K ^ -1;
        this.state.aZ = this.state.m & this.state.e;
        this.state.aZ = this.state.u ^ this.state.aZ;
        this.state.z = this.state.e ^ this.state.m;
        // m & ~bi XORed with bi equals bi | m, since the two parts share no bits. With bi = 0b0011
        // and m = 0b0110: 0b0100 ^ 0b0011 = 0b0111.
        this.state.H = this.state.m & (this.state.bi ^ -1);
        this.state.H = this.state.bi ^ this.state.H;
        this.state.H |= this.state.K;
        this.state.b = this.state.m & this.state.e;
        this.state.b = this.state.as ^ this.state.b;
        this.state.as = this.state.m & (this.state.bQ ^ -1);
        this.state.as = this.state.bi ^ this.state.as;
        this.state.r = this.state.as | this.state.K;
        this.state.r = this.state.z ^ this.state.r;
        this.state.as |= this.state.K;
        this.state.as = this.state.b ^ this.state.as;
        this.state.as |= this.state.C;
        this.state.b = this.state.m & (this.state.u ^ -1);
        this.state.b = this.state.aU ^ this.state.b;
        this.state.H = this.state.b ^ this.state.H;
        this.state.ba = this.state.m & this.state.ba;
        this.state.ba = this.state.K | this.state.ba;
        this.state.b = this.state.m & (this.state.e ^ -1);
        this.state.b = this.state.bQ ^ this.state.b;
        this.state.ba = this.state.b ^ this.state.ba;
        this.state.as = this.state.ba ^ this.state.as;
        this.state.bz = this.state.m & (this.state.bz ^ -1);
        this.state.bz = this.state.aX ^ this.state.bz;
        this.state.aC = this.state.bz ^ this.state.aC;
        this.state.bz = this.state.m & (this.state.bQ ^ -1);
        this.state.bz &= this.state.K ^ -1;
        this.state.bz = this.state.aZ ^ this.state.bz;
        this.state.bz &= this.state.C ^ -1;
        this.state.bz = this.state.r ^ this.state.bz;
        // bQ is read by as, bz and ba before it is replaced by bi ^ (m & bQ), which feeds az. The
        // later read of bQ, where aK is formed, sees this replaced value.
        this.state.bQ = this.state.m & this.state.bQ;
        this.state.bQ = this.state.bi ^ this.state.bQ;
        this.state.az = this.state.bQ ^ this.state.az;
        this.state.az |= this.state.C;
        this.state.az = this.state.H ^ this.state.az;
        this.state.H = this.state.ag & (this.state.az ^ -1);
        this.state.H = this.state.as ^ this.state.H;
        // al takes in H and is combined with F, N and ad. H, bi, r, aZ, aX, ba, b, z, bM and aU
        // are rebuilt from al, F and N as temporaries.
        this.state.al = this.state.H ^ this.state.al;
        this.state.H = this.state.F & (this.state.al ^ -1);
        this.state.bi = this.state.N & (this.state.H ^ -1);
        this.state.r = this.state.H ^ this.state.N;
        this.state.r = this.state.r & (this.state.ad ^ -1);
        this.state.aZ = this.state.N & this.state.H;
        this.state.aZ = this.state.aZ & (this.state.ad ^ -1);
        this.state.aZ = this.state.H ^ this.state.aZ;
        this.state.aX = this.state.F & (this.state.H ^ -1);
        this.state.ba = this.state.N & (this.state.aX ^ -1);
        this.state.ba = this.state.aX ^ this.state.ba;
        this.state.aX = this.state.N & (this.state.aX ^ -1);
        this.state.aX = this.state.ad | this.state.aX;
        this.state.b = this.state.N & (this.state.H ^ -1);
        this.state.aU = this.state.al ^ this.state.F;
        this.state.z = this.state.N & this.state.aU;
        this.state.z = this.state.H ^ this.state.z;
        this.state.bM = this.state.N & this.state.aU;
        this.state.ap = this.state.aU ^ this.state.N;
        this.state.ap = this.state.ap & (this.state.ad ^ -1);
        this.state.bi = this.state.aU ^ this.state.bi;
        this.state.aX = this.state.bi ^ this.state.aX;
        this.state.aU = this.state.N & (this.state.aU ^ -1);
        this.state.aU = this.state.H ^ this.state.aU;
        // W, masked by ~ad when ad was updated, now takes in aU and is masked by ~V. It is
        // completed when r, built from bM, is XORed into it.
        this.state.W = this.state.aU ^ this.state.W;
        this.state.W = this.state.V & (this.state.W ^ -1);
        this.state.aU = this.state.al & this.state.F;
        this.state.aU = this.state.N & this.state.aU;
        this.state.aU = this.state.F ^ this.state.aU;
        this.state.aU = this.state.ad | this.state.aU;
        this.state.H = this.state.N & (this.state.al ^ -1);
        this.state.aU = this.state.H ^ this.state.aU;
        this.state.bu = this.state.al & (this.state.bu ^ -1);
        this.state.bu = this.state.am ^ this.state.bu;
        // m is updated a second time, after its first value has fed this whole stretch. E is also
        // updated again three lines on, so reads of E above used the earlier value and reads below
        // use this one.
        this.state.m = this.state.bu ^ this.state.m;
        this.state.ci &= this.state.al ^ -1;
        this.state.ci = this.state.aI ^ this.state.ci;
        this.state.E = this.state.ci ^ this.state.E;
        this.state.ci = this.state.al | this.state.F;
        this.state.bo = this.state.ci ^ this.state.bo;
        this.state.bu = this.state.ad & (this.state.bo ^ -1);
        this.state.bu = this.state.ba ^ this.state.bu;
        this.state.bu = this.state.V & (this.state.bu ^ -1);
        this.state.bo = this.state.ad | this.state.bo;
        this.state.am = this.state.ad & (this.state.ci ^ -1);
        this.state.am = this.state.bi ^ this.state.am;
        this.state.am &= this.state.V;
        this.state.bi = this.state.N & this.state.al;
        this.state.bh = this.state.al & (this.state.bh ^ -1);
        this.state.bh = this.state.aI ^ this.state.bh;
        this.state.A = this.state.bh ^ this.state.A;
        this.state.bh = this.state.Y & this.state.A;
        this.state.aI = this.state.I ^ this.state.A;
        this.state.H = this.state.I & this.state.A;
        this.state.cg = this.state.I & (this.state.A ^ -1);
        this.state.bk = this.state.A | this.state.cg;
        this.state.ce = this.state.A & (this.state.I ^ -1);
        this.state.aO = this.state.A | this.state.I;
        this.state.aq = this.state.N & (this.state.al ^ -1);
        this.state.aq = this.state.al ^ this.state.aq;
        this.state.bm = this.state.aq & (this.state.ad ^ -1);
        this.state.cc = this.state.al & this.state.cc;
        this.state.cc = this.state.s ^ this.state.cc;
        this.state.O = this.state.cc ^ this.state.O;
        this.state.bt = this.state.al ^ this.state.bt;
        this.state.aN = this.state.bt ^ this.state.aN;
        this.state.ap = this.state.bt ^ this.state.ap;
        this.state.ap = this.state.V & this.state.ap;
        this.state.ap = this.state.aN ^ this.state.ap;
        // aN = al & ~F feeds bM, bv, bi and b. It is then widened to F | aN, which equals F | al:
        // al = 0b1100 and F = 0b1010 give aN = 0b0100 and then 0b1110.
        this.state.aN = this.state.al & (this.state.F ^ -1);
        this.state.bM = this.state.aN ^ this.state.bM;
        this.state.r = this.state.bM ^ this.state.r;
        this.state.W = this.state.r ^ this.state.W;
        this.state.bv = this.state.aN ^ this.state.bv;
        this.state.bv &= this.state.ad ^ -1;
        this.state.bv = this.state.z ^ this.state.bv;
        this.state.bv = this.state.V & this.state.bv;
        this.state.bv = this.state.aZ ^ this.state.bv;
        this.state.bv |= this.state.aL;
        this.state.bi = this.state.aN ^ this.state.bi;
        this.state.bi = this.state.V & (this.state.bi ^ -1);
        this.state.bi = this.state.aX ^ this.state.bi;
        this.state.bv = this.state.bi ^ this.state.bv;
        // i takes in bv, formed from aN, z, aZ, aL and bi. bv is then rebuilt from N & aN for bu.
        this.state.i = this.state.bv ^ this.state.i;
        this.state.bv = this.state.N & this.state.aN;
        this.state.bv = this.state.aN ^ this.state.bv;
        this.state.bv &= this.state.ad ^ -1;
        this.state.bv = this.state.ci ^ this.state.bv;
        this.state.bu = this.state.bv ^ this.state.bu;
        this.state.bu &= this.state.aL ^ -1;
        this.state.bu = this.state.W ^ this.state.bu;
        this.state.bu = this.state.bu ^ this.state.ag;
        this.state.b = this.state.aN ^ this.state.b;
        this.state.bm = this.state.b ^ this.state.bm;
        this.state.am = this.state.bm ^ this.state.am;
        this.state.aN = this.state.F | this.state.aN;
        this.state.bm = this.state.aN ^ this.state.N;
        this.state.bm &= this.state.ad ^ -1;
        this.state.bm = this.state.aq ^ this.state.bm;
        this.state.bm = this.state.V & (this.state.bm ^ -1);
        this.state.bm = this.state.aU ^ this.state.bm;
        this.state.bm |= this.state.aL;
        this.state.bm = this.state.ap ^ this.state.bm;
        // ai takes in the finished bm. E | ai XORed with ai then leaves E & ~ai: with E = 0b1010
        // and ai = 0b0110, 0b1110 ^ 0b0110 = 0b1000.
        this.state.ai = this.state.bm ^ this.state.ai;
        this.state.bm = this.state.E | this.state.ai;
        this.state.bm = this.state.ai ^ this.state.bm;
        this.state.ap = this.state.ai & (this.state.E ^ -1);
        this.state.aU = this.state.ai & (this.state.bs ^ -1);
        // aq and W take the same value ai & ~E. They diverge later, when w and az are XORed into
        // them.
        this.state.aq = this.state.ai & (this.state.E ^ -1);
        this.state.b = this.state.E | this.state.ai;
        this.state.W = this.state.ai & (this.state.E ^ -1);
        this.state.aN = this.state.N & this.state.aN;
        this.state.aN = this.state.ci ^ this.state.aN;
        this.state.bo = this.state.aN ^ this.state.bo;
        this.state.bo = this.state.V & this.state.bo;
        this.state.aN = this.state.ad | this.state.aN;
        this.state.aN = this.state.ba ^ this.state.aN;
        this.state.bo = this.state.aN ^ this.state.bo;
        this.state.bo = this.state.bo & (this.state.aL ^ -1);
        this.state.bo = this.state.am ^ this.state.bo;
        this.state.k = this.state.bo ^ this.state.k;
        this.state.az &= this.state.ag ^ -1;
        this.state.az = this.state.as ^ this.state.az;
        // ab takes in az and is paired with D, T, L, aA, bg, bP and aR to form the terms that
        // update c, e and q. ab & ~D and ab & ~T are recomputed several times because the slots
        // holding earlier copies are overwritten in between.
        this.state.ab = this.state.az ^ this.state.ab;
        this.state.az = this.state.D ^ this.state.ab;
        this.state.az = this.state.az & (this.state.L ^ -1);
        this.state.as = this.state.ab & this.state.bg;
        this.state.as = this.state.as & (this.state.L ^ -1);
        this.state.bo = this.state.ab & this.state.bP;
        this.state.bo = this.state.aA ^ this.state.bo;
        this.state.bo = this.state.bo & (this.state.L ^ -1);
        this.state.am = this.state.ab & this.state.aA;
        this.state.am = this.state.aA ^ this.state.am;
        this.state.aN = this.state.ab & (this.state.D ^ -1);
        this.state.aN = this.state.aN & this.state.L;
        this.state.ba = this.state.ab & (this.state.T ^ -1);
        this.state.bj = this.state.ba ^ this.state.bj;
        this.state.bj = this.state.aj & this.state.bj;
        this.state.ba = this.state.ab & (this.state.T ^ -1);
        this.state.ba = this.state.aQ ^ this.state.ba;
        this.state.bo = this.state.ba ^ this.state.bo;
        this.state.bj = this.state.bo ^ this.state.bj;
        this.state.bj |= this.state.h;
        this.state.bo = this.state.aR ^ this.state.ab;
        this.state.bo = this.state.bo ^ this.state.L;
        this.state.ba = this.state.ab & (this.state.D ^ -1);
        this.state.ba = this.state.D ^ this.state.ba;
        this.state.ci = this.state.ba & (this.state.L ^ -1);
        this.state.ci = this.state.aA ^ this.state.ci;
        this.state.ba = this.state.L | this.state.ba;
        this.state.ba = this.state.ab ^ this.state.ba;
        this.state.ba = this.state.aj & this.state.ba;
        this.state.ba = this.state.ci ^ this.state.ba;
        this.state.bj = this.state.ba ^ this.state.bj;
        // c takes in bj, and bT, cg, aI, ce and k are combined with the new c at once. bj, ba and
        // bv all start as c & ~bT.
        this.state.c = this.state.bj ^ this.state.c;
        this.state.bj = this.state.c & (this.state.bT ^ -1);
        this.state.ba = this.state.c & (this.state.bT ^ -1);
        this.state.ci = this.state.cg & this.state.c;
        this.state.ci = this.state.k | this.state.ci;
        // c & ~bT XORed with c leaves c & bT. With c = 0b1100 and bT = 0b1010: 0b0100 ^ 0b1100 =
        // 0b1000.
        this.state.bv = this.state.c & (this.state.bT ^ -1);
        this.state.bv = this.state.c ^ this.state.bv;
        this.state.bi = this.state.aI & (this.state.c ^ -1);
        this.state.aX = this.state.c & (this.state.ce ^ -1);
        this.state.aX &= this.state.k ^ -1;
        this.state.aZ = this.state.ab & (this.state.D ^ -1);
        this.state.aZ = this.state.bg ^ this.state.aZ;
        this.state.av = this.state.aZ ^ this.state.av;
        this.state.av = this.state.aj & this.state.av;
        this.state.aZ = this.state.ab & this.state.bg;
        this.state.aZ = this.state.aA ^ this.state.aZ;
        this.state.z = this.state.ab & this.state.T;
        this.state.aN = this.state.z ^ this.state.aN;
        this.state.aN = this.state.aj & this.state.aN;
        this.state.aN = this.state.as ^ this.state.aN;
        this.state.aN |= this.state.h;
        this.state.z = this.state.L | this.state.z;
        this.state.z = this.state.am ^ this.state.z;
        this.state.av = this.state.z ^ this.state.av;
        this.state.aR = this.state.ab & this.state.aR;
        this.state.aR = this.state.D ^ this.state.aR;
        this.state.ar = this.state.aR ^ this.state.ar;
        this.state.ar = this.state.aj & (this.state.ar ^ -1);
        this.state.bP = this.state.bP ^ this.state.ab;
        this.state.aR = this.state.ab & (this.state.bg ^ -1);
        this.state.aR = this.state.bN ^ this.state.aR;
        this.state.aR = this.state.L & (this.state.aR ^ -1);
        this.state.aR = this.state.aZ ^ this.state.aR;
        this.state.aJ = this.state.aR ^ this.state.aJ;
        this.state.aN = this.state.aJ ^ this.state.aN;
        // e takes in aN. The dense run that follows builds many masked variants from e, A and Y,
        // such as bN = e & ~A, bK = A ^ e and z = A | e.
        this.state.e = this.state.aN ^ this.state.e;
        this.state.aN = this.state.m & this.state.e;
        this.state.aJ = this.state.e & this.state.A;
        this.state.aR = this.state.Y & this.state.aJ;
        this.state.bh = this.state.aJ ^ this.state.bh;
        this.state.bN = this.state.e & (this.state.A ^ -1);
        this.state.z = this.state.e & (this.state.bN ^ -1);
        this.state.am = this.state.Y & (this.state.z ^ -1);
        this.state.as = this.state.Y & (this.state.bN ^ -1);
        this.state.r = this.state.Y & this.state.bN;
        this.state.bM = this.state.Y & this.state.bN;
        this.state.bt = this.state.Y & this.state.bN;
        this.state.bt = this.state.A ^ this.state.bt;
        this.state.aR = this.state.bN ^ this.state.aR;
        this.state.cc = this.state.Y & this.state.bN;
        // bN is read by z, am, as, r, bM, bt, aR and cc before it is replaced by Y & ~bN. Keeping
        // those reads above this line keeps them on the e & ~A value.
        this.state.bN = this.state.Y & (this.state.bN ^ -1);
        this.state.bN = this.state.A ^ this.state.bN;
        // Y & ~e XORed with e equals e | Y. With e = 0b1010 and Y = 0b0110: 0b0100 ^ 0b1010 =
        // 0b1110.
        this.state.s = this.state.Y & (this.state.e ^ -1);
        this.state.s = this.state.e ^ this.state.s;
        this.state.bK = this.state.A ^ this.state.e;
        this.state.as = this.state.bK ^ this.state.as;
        this.state.bq = this.state.Y & (this.state.bK ^ -1);
        this.state.bq = this.state.aJ ^ this.state.bq;
        this.state.aJ = this.state.Y & this.state.bK;
        this.state.aJ = this.state.z ^ this.state.aJ;
        this.state.z = this.state.A | this.state.e;
        this.state.cc = this.state.z ^ this.state.cc;
        this.state.am = this.state.z ^ this.state.am;
        this.state.bL = this.state.Y & (this.state.e ^ -1);
        this.state.bL = this.state.bK ^ this.state.bL;
        this.state.aB = this.state.Y & (this.state.e ^ -1);
        this.state.aB = this.state.z ^ this.state.aB;
        this.state.z = this.state.A & (this.state.e ^ -1);
        this.state.bR = this.state.Y & this.state.z;
        this.state.bM = this.state.z ^ this.state.bM;
        this.state.bH = this.state.z | this.state.e;
        this.state.by = this.state.Y & this.state.bH;
        this.state.by = this.state.bK ^ this.state.by;
        this.state.bB = this.state.Y & this.state.bH;
        this.state.bB = this.state.A ^ this.state.bB;
        this.state.bY = this.state.ab & (this.state.aQ ^ -1);
        this.state.bY = this.state.aA ^ this.state.bY;
        this.state.bY |= this.state.L;
        this.state.bY = this.state.aZ ^ this.state.bY;
        this.state.ar = this.state.bY ^ this.state.ar;
        this.state.ar = this.state.ar & (this.state.h ^ -1);
        this.state.ar = this.state.av ^ this.state.ar;
        // q takes in ar. The next lines derive G | q, q & ~G, G ^ q and q & G; av and bY are read
        // again only after a has been updated.
        this.state.q = this.state.ar ^ this.state.q;
        this.state.ar = this.state.q & (this.state.G ^ -1);
        this.state.ar = this.state.G ^ this.state.ar;
        this.state.av = this.state.q & (this.state.G ^ -1);
        this.state.bY = this.state.G ^ this.state.q;
        this.state.aZ = this.state.q & this.state.G;
        this.state.aQ = this.state.ab & (this.state.aQ ^ -1);
        this.state.aQ = this.state.bg ^ this.state.aQ;
        this.state.az = this.state.aQ ^ this.state.az;
        this.state.aQ = this.state.aj & (this.state.az ^ -1);
        this.state.aQ = this.state.bo ^ this.state.aQ;
        this.state.az = this.state.aj & this.state.az;
        this.state.bo = this.state.T ^ this.state.ab;
        this.state.bo = this.state.bo & (this.state.L ^ -1);
        this.state.bo = this.state.bP ^ this.state.bo;
        this.state.az = this.state.bo ^ this.state.az;
        this.state.az = this.state.az & (this.state.h ^ -1);
        this.state.az = this.state.aQ ^ this.state.az;
        // w takes in az, and az is reused at once as ai | w. From ai, w and E the following lines
        // build W, aQ, bP, bg, aA, bC, aq, aE, aD, aY, ae and bp.
        this.state.w = this.state.az ^ this.state.w;
        this.state.az = this.state.ai | this.state.w;
        this.state.W = this.state.az ^ this.state.W;
        this.state.aQ = this.state.az & (this.state.ai ^ -1);
        this.state.aQ = this.state.E | this.state.aQ;
        this.state.bo = this.state.w & this.state.ai;
        this.state.bP = this.state.E | this.state.bo;
        this.state.bP = this.state.az ^ this.state.bP;
        this.state.bg = this.state.E | this.state.bo;
        this.state.aA = this.state.ai & (this.state.bo ^ -1);
        this.state.bC = this.state.aA ^ this.state.E;
        this.state.aq = this.state.w ^ this.state.aq;
        this.state.aE = this.state.w ^ this.state.ai;
        this.state.aD = this.state.E | this.state.aE;
        this.state.aD = this.state.bo ^ this.state.aD;
        this.state.aY = this.state.aE & (this.state.E ^ -1);
        this.state.aY = this.state.az ^ this.state.aY;
        this.state.az = this.state.w & (this.state.ai ^ -1);
        this.state.bg = this.state.az ^ this.state.bg;
        this.state.ae = this.state.az & (this.state.E ^ -1);
        this.state.ae = this.state.ai ^ this.state.ae;
        this.state.bp = this.state.az & (this.state.E ^ -1);
        this.state.az = this.state.az & (this.state.E ^ -1);
        this.state.az = this.state.aE ^ this.state.az;
        // aK combines the replaced bQ with C and aC. ag and aK then gate each other: bz ^ (ag &
        // ~aK) updates X here, and bz ^ (aK & ~ag) updates J further down.
        this.state.aK = this.state.bQ ^ this.state.aK;
        this.state.aK |= this.state.C;
        this.state.aK = this.state.aC ^ this.state.aK;
        this.state.aC = this.state.ag & (this.state.aK ^ -1);
        this.state.aC = this.state.bz ^ this.state.aC;
        // X takes in aC and then selects among terms prepared earlier, such as bI, au, bU, bO, aw,
        // bZ, n and bV. Each is combined with X, by OR or by AND with ~X, and then with bE.
        this.state.X = this.state.aC ^ this.state.X;
        this.state.bI = this.state.X | this.state.bI;
        this.state.bI = this.state.aV ^ this.state.bI;
        this.state.bI = this.state.bE | this.state.bI;
        this.state.au = this.state.X | this.state.au;
        this.state.au = this.state.bx ^ this.state.au;
        this.state.bU = this.state.X | this.state.bU;
        this.state.bU = this.state.ao ^ this.state.bU;
        this.state.bU = this.state.bU & (this.state.bE ^ -1);
        this.state.bO = this.state.bO & (this.state.X ^ -1);
        this.state.bO = this.state.aW ^ this.state.bO;
        this.state.aw = this.state.X | this.state.aw;
        this.state.aw = this.state.bc ^ this.state.aw;
        this.state.aw = this.state.bE | this.state.aw;
        this.state.aw = this.state.bO ^ this.state.aw;
        // o takes in aw. o was read as a mask in the aA, aS, ax and an chains above, so those used
        // its entry value.
        this.state.o = this.state.aw ^ this.state.o;
        this.state.aw = this.state.o | this.state.E;
        this.state.bO = this.state.b & (this.state.o ^ -1);
        this.state.bZ = this.state.X | this.state.bZ;
        this.state.bZ = this.state.ch ^ this.state.bZ;
        this.state.bI = this.state.bZ ^ this.state.bI;
        // a is updated here after being read throughout the top block. ac & ~a is then copied into
        // bZ, ch, ao, bx and aV, while bc and aW start from ac & a.
        this.state.a = this.state.bI ^ this.state.a;
        this.state.bI = this.state.G & (this.state.a ^ -1);
        this.state.bI = this.state.i & (this.state.bI ^ -1);
        this.state.bZ = this.state.ac & (this.state.a ^ -1);
        this.state.ch = this.state.ac & (this.state.a ^ -1);
        this.state.bc = this.state.ac & this.state.a;
        this.state.aW = this.state.ac & this.state.a;
        this.state.aW = this.state.E & (this.state.aW ^ -1);
        this.state.ao = this.state.ac & (this.state.a ^ -1);
        this.state.av = this.state.a & this.state.av;
        this.state.bY = this.state.bY & (this.state.a ^ -1);
        this.state.bx = this.state.ac & (this.state.a ^ -1);
        this.state.bx = this.state.bx & this.state.E;
        this.state.aV = this.state.ac & (this.state.a ^ -1);
        // n is masked by ~X, XORed with bX, widened by bE and combined with au before it updates
        // K.
        this.state.n = this.state.n & (this.state.X ^ -1);
        this.state.n = this.state.bX ^ this.state.n;
        this.state.n = this.state.bE | this.state.n;
        this.state.n = this.state.au ^ this.state.n;
        this.state.K = this.state.n ^ this.state.K;
        this.state.bV = this.state.bV & (this.state.X ^ -1);
        this.state.bV = this.state.bw ^ this.state.bV;
        this.state.bU = this.state.bV ^ this.state.bU;
        this.state.bb = this.state.bU ^ this.state.bb;
        this.state.bU = this.state.bb & this.state.ce;
        this.state.bU = this.state.bU & (this.state.c ^ -1);
        this.state.bV = this.state.ce ^ this.state.bb;
        this.state.bV = this.state.c | this.state.bV;
        this.state.bw = this.state.bb & this.state.I;
        this.state.bw = this.state.H ^ this.state.bw;
        this.state.H = this.state.bw & (this.state.c ^ -1);
        this.state.n = this.state.bb & this.state.bk;
        this.state.n = this.state.c | this.state.n;
        this.state.au = this.state.bb & (this.state.aO ^ -1);
        this.state.au = this.state.aI ^ this.state.au;
        this.state.bi = this.state.au ^ this.state.bi;
        this.state.bi = this.state.bi & (this.state.k ^ -1);
        this.state.bi = this.state.bU ^ this.state.bi;
        this.state.bU = this.state.bb & (this.state.I ^ -1);
        this.state.bU = this.state.aI ^ this.state.bU;
        this.state.n = this.state.bU ^ this.state.n;
        this.state.bU = this.state.bb & this.state.I;
        this.state.bU = this.state.I ^ this.state.bU;
        this.state.bU = this.state.c | this.state.bU;
        this.state.cg = this.state.bb & this.state.cg;
        this.state.bV = this.state.cg ^ this.state.bV;
        this.state.bV |= this.state.k;
        this.state.cg = this.state.bb & this.state.I;
        this.state.cg = this.state.ce ^ this.state.cg;
        this.state.cg = this.state.cg & (this.state.c ^ -1);
        this.state.cg = this.state.bw ^ this.state.cg;
        this.state.cg = this.state.cg & (this.state.k ^ -1);
        this.state.cg = this.state.n ^ this.state.cg;
        // n is rebuilt as k & (c | bb) and takes in bU further down. Its earlier value has already
        // been folded into cg.
        this.state.n = this.state.c | this.state.bb;
        this.state.n = this.state.k & this.state.n;
        this.state.bw = this.state.bb & (this.state.aI ^ -1);
        this.state.bw = this.state.I ^ this.state.bw;
        this.state.bX = this.state.c | this.state.bw;
        this.state.aC = this.state.bb & (this.state.I ^ -1);
        this.state.aC = this.state.c | this.state.aC;
        this.state.aC = this.state.bw ^ this.state.aC;
        this.state.aO = this.state.bb & (this.state.aO ^ -1);
        this.state.aO = this.state.ce ^ this.state.aO;
        this.state.bw = this.state.bb & this.state.ce;
        this.state.bw = this.state.A ^ this.state.bw;
        this.state.bw = this.state.c | this.state.bw;
        this.state.bw = this.state.au ^ this.state.bw;
        this.state.aX = this.state.bw ^ this.state.aX;
        this.state.bw = this.state.bb & (this.state.A ^ -1);
        this.state.bw = this.state.aI ^ this.state.bw;
        this.state.bU = this.state.bw ^ this.state.bU;
        this.state.n = this.state.bU ^ this.state.n;
        this.state.bU = this.state.k | this.state.bU;
        this.state.bU = this.state.aC ^ this.state.bU;
        this.state.H = this.state.bw ^ this.state.H;
        this.state.H |= this.state.k;
        this.state.H = this.state.aO ^ this.state.H;
        this.state.aO = this.state.bb & (this.state.ce ^ -1);
        this.state.aO = this.state.I ^ this.state.aO;
        this.state.aO &= this.state.c ^ -1;
        this.state.bV = this.state.aO ^ this.state.bV;
        this.state.bk = this.state.bb & this.state.bk;
        this.state.bk = this.state.ce ^ this.state.bk;
        this.state.bX = this.state.bk ^ this.state.bX;
        this.state.ci = this.state.bX ^ this.state.ci;
        this.state.ag = this.state.aK & (this.state.ag ^ -1);
        this.state.ag = this.state.bz ^ this.state.ag;
        // J takes in ag and, together with t, B, af and d, drives the final stretch. cf, an, ax
        // and cb are finished from J, R, bD and bW first, and cf then updates g.
        this.state.J = this.state.ag ^ this.state.J;
        this.state.cf = this.state.J | this.state.cf;
        this.state.cf = this.state.bD ^ this.state.cf;
        this.state.cf &= this.state.R;
        this.state.an = this.state.an & (this.state.J ^ -1);
        this.state.an = this.state.be ^ this.state.an;
        this.state.ax = this.state.J | this.state.ax;
        this.state.ax = this.state.aT ^ this.state.ax;
        // aT = t & ~J, so be = t & ~aT reduces to t & J. With t = 0b0110 and J = 0b0011, aT =
        // 0b0100 and be = 0b0010.
        this.state.aT = this.state.t & (this.state.J ^ -1);
        this.state.be = this.state.t & (this.state.aT ^ -1);
        this.state.bD = this.state.d | this.state.be;
        this.state.ag = this.state.B | this.state.be;
        this.state.be = this.state.B | this.state.be;
        this.state.be = this.state.af & this.state.be;
        this.state.bz = this.state.aT & (this.state.B ^ -1);
        this.state.bz = this.state.aT ^ this.state.bz;
        this.state.bz = this.state.af & this.state.bz;
        this.state.cb = this.state.cb & (this.state.J ^ -1);
        this.state.cb = this.state.bW ^ this.state.cb;
        this.state.cf = this.state.cb ^ this.state.cf;
        // g takes in cf. g served as a mask in the aA, an, aS, ax, ah and be chains above, all of
        // which therefore used its entry value.
        this.state.g = this.state.cf ^ this.state.g;
        this.state.cf = this.state.g | this.state.bs;
        this.state.cf = this.state.bs ^ this.state.cf;
        this.state.cb = this.state.cf & this.state.ai;
        this.state.cf = this.state.cf & this.state.ai;
        // bW = aa & ~(ai & ~g) is formed from the new g. aK = g | bs is read as aK & ~ai before it
        // is widened to ai | aK.
        this.state.bW = this.state.ai & (this.state.g ^ -1);
        this.state.bW = this.state.aa & (this.state.bW ^ -1);
        this.state.aK = this.state.g | this.state.bs;
        this.state.bX = this.state.aK & (this.state.ai ^ -1);
        this.state.aK = this.state.ai | this.state.aK;
        this.state.bk = this.state.J ^ this.state.B;
        this.state.bk = this.state.af & this.state.bk;
        this.state.ce = this.state.J & (this.state.B ^ -1);
        this.state.ce = this.state.t ^ this.state.ce;
        this.state.ce = this.state.af & (this.state.ce ^ -1);
        this.state.ce = this.state.t ^ this.state.ce;
        this.state.ce = this.state.d | this.state.ce;
        this.state.ce = this.state.bz ^ this.state.ce;
        this.state.ce &= this.state.l ^ -1;
        this.state.bA = this.state.J | this.state.bA;
        this.state.bA = this.state.ah ^ this.state.bA;
        this.state.bA = this.state.R & (this.state.bA ^ -1);
        this.state.bA = this.state.an ^ this.state.bA;
        // bF takes in bA and at once gates bV, aX, bi, H and bv. Their results update N, T and bE,
        // and H ends as its own mix XORed with R.
        this.state.bF = this.state.bA ^ this.state.bF;
        this.state.bV &= this.state.bF ^ -1;
        this.state.bV = this.state.n ^ this.state.bV;
        this.state.N = this.state.bV ^ this.state.N;
        this.state.aX &= this.state.bF ^ -1;
        this.state.aX = this.state.ci ^ this.state.aX;
        // T is updated for the second time in this call. Its first update near the top fed D and
        // several ab products, which therefore saw the intermediate value.
        this.state.T = this.state.aX ^ this.state.T;
        this.state.aX = this.state.c & (this.state.bF ^ -1);
        this.state.bi = this.state.bF | this.state.bi;
        this.state.bi = this.state.cg ^ this.state.bi;
        this.state.bE = this.state.bi ^ this.state.bE;
        this.state.H = this.state.bF | this.state.H;
        this.state.H = this.state.bU ^ this.state.H;
        this.state.H = this.state.H ^ this.state.R;
        this.state.bv &= this.state.bF ^ -1;
        this.state.ay = this.state.J | this.state.ay;
        this.state.ay = this.state.bd ^ this.state.ay;
        this.state.ay = this.state.ay & this.state.R;
        // J ^ t feeds cd, and J & ~t feeds cg, aP, ci, bV and ag. ci and bV both start as bi & ~B.
        this.state.bd = this.state.J ^ this.state.t;
        this.state.cd = this.state.bd ^ this.state.cd;
        this.state.bU = this.state.cd ^ this.state.af;
        this.state.cd = this.state.af | this.state.cd;
        this.state.bi = this.state.J & (this.state.t ^ -1);
        this.state.cg = this.state.bi ^ this.state.B;
        this.state.cg = this.state.cg ^ this.state.af;
        this.state.aP = this.state.bi ^ this.state.aP;
        this.state.be = this.state.aP ^ this.state.be;
        this.state.be = this.state.be & (this.state.d ^ -1);
        this.state.ci = this.state.bi & (this.state.B ^ -1);
        this.state.bV = this.state.bi & (this.state.B ^ -1);
        this.state.bV = this.state.aT ^ this.state.bV;
        this.state.ag = this.state.bi ^ this.state.ag;
        this.state.n = this.state.af & (this.state.ag ^ -1);
        this.state.n = this.state.bV ^ this.state.n;
        this.state.be = this.state.n ^ this.state.be;
        this.state.ag = this.state.af & this.state.ag;
        this.state.n = this.state.J & (this.state.B ^ -1);
        this.state.n = this.state.aT ^ this.state.n;
        this.state.bk = this.state.n ^ this.state.bk;
        this.state.bk = this.state.bk & (this.state.d ^ -1);
        // n first held J & ~B for bk. It is rebuilt from the same J & ~B and then becomes af & ~(J
        // & ~B).
        this.state.n = this.state.J & (this.state.B ^ -1);
        this.state.n = this.state.af & (this.state.n ^ -1);
        this.state.bV = this.state.B | this.state.J;
        this.state.bV = this.state.aT ^ this.state.bV;
        // bA is the last field written. No statement in this method reads bA before assigning it,
        // since its first appearance is an assignment from s and ak. So this value matters only to
        // code that reads the state after the call.
        this.state.bA = this.state.bV | this.state.af;
    }
}
