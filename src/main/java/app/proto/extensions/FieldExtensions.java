/*
 * Declares twelve public static constants, each built at class load by i_2.o or i_2.n. Each call
 * takes an instance from a static method of a first type, a number, a tag from y_2.b_2 and a
 * class. registerAllExtensions passes all twelve to registry.a in declaration order. Calling that
 * static method first initializes the class, and static finals are assigned in textual order, so
 * every constant is set before it is registered. Numbers are shared: 150 appears with eight
 * different first types. n_2 takes 150, 151, 152 and 153. 151 is also used with l_2. So no pair of
 * first type and number repeats.
 */
package app.proto.extensions;

import cq.d_2;
import cq.g_2;
import cq.l_2;
import cq.n_2;
import cq.q_2;
import cq.s_2;
import cq.u_2;

import jq.i_2;
import jq.y_2;

public abstract class FieldExtensions {

    /**
     * This value is also held by ENUMB_FIELD_FIELD_NUMBER below, but that one is paired with n_2
     * rather than l_2.
     */
    public static final int INT_FIELD_FIELD_NUMBER = 151;
    /**
     * The only constant tagged INT32. It is built with i_2.o and passes Integer.class.
     */
    public static final i_2.f_2<l_2, Integer> intExtension = i_2.o(
            l_2.K(),
            0,
            null,
            null,
            INT_FIELD_FIELD_NUMBER,
            y_2.b_2.INT32,
            Integer.class);

    /**
     * Used by eight constants: C, D, E, I, J, K and L, plus B itself, each with a distinct first
     * type.
     */
    public static final int MESSAGEB_FIELD_FIELD_NUMBER = 150;
    public static final i_2.f_2<cq.c_2, cq.b_2> messageExtensionB = i_2.n(
            cq.c_2.z0(),
            cq.b_2.z(),
            null,
            MESSAGEB_FIELD_FIELD_NUMBER,
            y_2.b_2.MESSAGE,
            false,
            cq.b_2.class);

    public static final i_2.f_2<d_2, cq.b_2> messageExtensionC = i_2.n(
            d_2.H(),
            cq.b_2.z(),
            null,
            MESSAGEB_FIELD_FIELD_NUMBER,
            y_2.b_2.MESSAGE,
            false,
            cq.b_2.class);

    public static final i_2.f_2<cq.i_2, cq.b_2> messageExtensionD = i_2.n(
            cq.i_2.b0(),
            cq.b_2.z(),
            null,
            MESSAGEB_FIELD_FIELD_NUMBER,
            y_2.b_2.MESSAGE,
            false,
            cq.b_2.class);

    public static final i_2.f_2<n_2, cq.b_2> messageExtensionE = i_2.n(
            n_2.Y(),
            cq.b_2.z(),
            null,
            MESSAGEB_FIELD_FIELD_NUMBER,
            y_2.b_2.MESSAGE,
            false,
            cq.b_2.class);

    public static final int MESSAGEC_FIELD_FIELD_NUMBER = 152;
    /**
     * Same shape as messageExtensionE, but it uses number 152, so n_2 is not paired twice with the
     * same number.
     */
    public static final i_2.f_2<n_2, cq.b_2> messageExtensionF = i_2.n(
            n_2.Y(),
            cq.b_2.z(),
            null,
            MESSAGEC_FIELD_FIELD_NUMBER,
            y_2.b_2.MESSAGE,
            false,
            cq.b_2.class);

    public static final int MESSAGED_FIELD_FIELD_NUMBER = 153;
    public static final i_2.f_2<n_2, cq.b_2> messageExtensionG = i_2.n(
            n_2.Y(),
            cq.b_2.z(),
            null,
            MESSAGED_FIELD_FIELD_NUMBER,
            y_2.b_2.MESSAGE,
            false,
            cq.b_2.class);

    public static final int ENUMB_FIELD_FIELD_NUMBER = 151;
    /**
     * Built with i_2.o, like intExtension, but tagged MESSAGE. It reuses 151 through
     * ENUMB_FIELD_FIELD_NUMBER.
     */
    public static final i_2.f_2<n_2, cq.b_2.b_3.c_2> messageExtensionH = i_2.o(
            n_2.Y(),
            cq.b_2.b_3.c_2.L(),
            cq.b_2.b_3.c_2.L(),
            null,
            ENUMB_FIELD_FIELD_NUMBER,
            y_2.b_2.MESSAGE,
            cq.b_2.b_3.c_2.class);

    public static final i_2.f_2<g_2, cq.b_2> messageExtensionI = i_2.n(
            g_2.D(),
            cq.b_2.z(),
            null,
            MESSAGEB_FIELD_FIELD_NUMBER,
            y_2.b_2.MESSAGE,
            false,
            cq.b_2.class);

    public static final i_2.f_2<u_2, cq.b_2> messageExtensionJ = i_2.n(
            u_2.I(),
            cq.b_2.z(),
            null,
            MESSAGEB_FIELD_FIELD_NUMBER,
            y_2.b_2.MESSAGE,
            false,
            cq.b_2.class);

    public static final i_2.f_2<q_2, cq.b_2> messageExtensionK = i_2.n(
            q_2.X(),
            cq.b_2.z(),
            null,
            MESSAGEB_FIELD_FIELD_NUMBER,
            y_2.b_2.MESSAGE,
            false,
            cq.b_2.class);

    public static final i_2.f_2<s_2, cq.b_2> messageExtensionL = i_2.n(
            s_2.K(),
            cq.b_2.z(),
            null,
            MESSAGEB_FIELD_FIELD_NUMBER,
            y_2.b_2.MESSAGE,
            false,
            cq.b_2.class);

    /**
     * The registration order matches the declaration order above. A new constant is not passed to
     * registry.a unless it is added here.
     */
    public static void registerAllExtensions(jq.g_2 registry) {
        registry.a(intExtension);
        registry.a(messageExtensionB);
        registry.a(messageExtensionC);
        registry.a(messageExtensionD);
        registry.a(messageExtensionE);
        registry.a(messageExtensionF);
        registry.a(messageExtensionG);
        registry.a(messageExtensionH);
        registry.a(messageExtensionI);
        registry.a(messageExtensionJ);
        registry.a(messageExtensionK);
        registry.a(messageExtensionL);
    }
}
