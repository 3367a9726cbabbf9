/*
 * One Function1 holds many unrelated single-argument lambda bodies and runs the one chosen by the
 * variant fixed at construction; the type the argument must have depends on that variant. Most
 * variants either give a SemanticsPropertyReceiver a button, switch, checkbox or heading meaning,
 * or answer true for any state value they are given. Variant 8 registers the author-feature
 * definitions into a Koin Module. Variant 9 hands a Bitmap to another helper and returns its
 * result. Variant 10 draws the node's own content. Any value without a case falls into a default
 * that only returns Unit.
 */
package net.sydalor.android.compose5;

import android.graphics.Bitmap;

import androidx.compose.material.AnchoredDraggableState;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropScaffoldState;
import androidx.compose.material.BackdropValue;
import androidx.compose.material.BottomDrawerState;
import androidx.compose.material.BottomDrawerValue;
import androidx.compose.material.BottomSheetScaffoldKt;
import androidx.compose.material.BottomSheetState;
import androidx.compose.material.BottomSheetValue;
import androidx.compose.material.ChipKt;
import androidx.compose.material.DismissState;
import androidx.compose.material.DismissValue;
import androidx.compose.material.DrawerKt;
import androidx.compose.material.DrawerState;
import androidx.compose.material.DrawerValue;
import androidx.compose.material.FloatingActionButtonKt;
import androidx.compose.material.ModalBottomSheetKt;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.material.OutlinedTextFieldKt;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.torneren.android.app.feature_settings.ui.compose.PushCustomizationsScreenKt;
import com.torneren.android.app.feature_settings.ui.compose.PushSettingsScreenKt;
import com.torneren.android.feature_author_details.data.AuthorDetailsMapper;
import com.torneren.android.feature_author_details.data.AuthorRemoteDataSource;
import com.torneren.android.feature_author_details.di.AuthorModuleKt;
import com.torneren.android.feature_author_details.domain.AuthorRepository;
import com.torneren.android.feature_author_details.domain.GetAuthorDetails;
import com.torneren.android.feature_author_details.presentation.AuthorDetailViewModel;

import net.sydalor.android.helpers.ComposeNodeHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

public final class SemanticsLambda implements Function1 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;

    /**
     * No range check is made, so any int is accepted, and a value without a matching case runs the
     * default body.
     */
    public SemanticsLambda(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // An argument of the wrong type for the variant fails at the cast with ClassCastException,
        // for example a DrawerValue given to variant 12.
        switch (this.variant) {
            case 0: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
                float f = PushCustomizationsScreenKt.horizontalPadding;
                // The Button role makes accessibility services announce the node as a button.
                // Variants 4, 5, 17, 19 and 25 set the same role.
                SemanticsPropertiesKt.setRole_kuIjeqM(semantics, Role.Companion.getButton_o7Vup1c());
                return Unit.INSTANCE;
            }
            case 1: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
                float f = PushCustomizationsScreenKt.horizontalPadding;
                // The Switch role describes a toggle control to accessibility services. Variant 3
                // sets the same role.
                SemanticsPropertiesKt.setRole_kuIjeqM(semantics, Role.Companion.getSwitch_o7Vup1c());
                return Unit.INSTANCE;
            }
            case 2: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
                float f = PushSettingsScreenKt.cardCornerRadius;
                // heading() marks the node as a heading, so screen-reader users can jump between
                // sections by heading. Variant 6 does the same.
                SemanticsPropertiesKt.heading(semantics);
                return Unit.INSTANCE;
            }
            case 3: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
                SemanticsPropertiesKt.setRole_kuIjeqM(semantics, Role.Companion.getSwitch_o7Vup1c());
                return Unit.INSTANCE;
            }
            case 4: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
                SemanticsPropertiesKt.setRole_kuIjeqM(semantics, Role.Companion.getButton_o7Vup1c());
                return Unit.INSTANCE;
            }
            case 5: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
                SemanticsPropertiesKt.setRole_kuIjeqM(semantics, Role.Companion.getButton_o7Vup1c());
                return Unit.INSTANCE;
            }
            case 6: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
                SemanticsPropertiesKt.heading(semantics);
                return Unit.INSTANCE;
            }
            case 7:
                ((Boolean) p1).booleanValue();
                return Unit.INSTANCE;
            case 8: {
                // Variant 8 adds five definitions to the given module, all in the root scope. The
                // mapper, data source, use case and view model are factories, and the repository
                // is a singleton.
                Module module = (Module) p1;
                Module authorModule = AuthorModuleKt.authorModule;
                // Each definition gets its own a_2 variant as its creation function.
                a_2 switchedLambda = new a_2(15);
                StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                // The same Kind.Factory is reused for the mapper, data source, use case and view
                // model, so each lookup of those types builds a fresh instance.
                Kind kind = Kind.Factory;
                List emptyList = CollectionsKt__CollectionsKt.emptyList();
                // The arguments are scope qualifier, type key, qualifier, creation lambda, kind
                // and secondary types. The qualifier is null, so the type alone identifies the
                // definition. The secondary-type list is empty, so the definition is bound only to
                // AuthorDetailsMapper.
                BeanDefinition beanDefinition = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AuthorDetailsMapper.class), null, switchedLambda, kind, emptyList);
                new KoinDefinition(module, ComposeNodeHelper.registerFactory(beanDefinition, module));
                a_2 switchedLambda2 = new a_2(16);
                StringQualifier rootScopeQualifier2 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList2 = CollectionsKt__CollectionsKt.emptyList();
                BeanDefinition beanDefinition2 = new BeanDefinition(rootScopeQualifier2, Reflection.getOrCreateKotlinClass(AuthorRemoteDataSource.class), null, switchedLambda2, kind, emptyList2);
                new KoinDefinition(module, ComposeNodeHelper.registerFactory(beanDefinition2, module));
                a_2 switchedLambda3 = new a_2(17);
                StringQualifier rootScopeQualifier3 = ScopeRegistry.Companion.getRootScopeQualifier();
                // AuthorRepository alone is declared as a Singleton, so everything that depends on
                // it shares one instance.
                Kind kind2 = Kind.Singleton;
                List emptyList3 = CollectionsKt__CollectionsKt.emptyList();
                BeanDefinition beanDefinition3 = new BeanDefinition(rootScopeQualifier3, Reflection.getOrCreateKotlinClass(AuthorRepository.class), null, switchedLambda3, kind2, emptyList3);
                SingleInstanceFactory singleFactory = ComposeNodeHelper.registerSingle(beanDefinition3, module);
                // This check is made only for the singleton. If the module was declared to create
                // its definitions at start, the factory is queued so the instance is built when
                // Koin starts instead of on first request.
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(singleFactory);
                }
                new KoinDefinition(module, singleFactory);
                a_2 switchedLambda4 = new a_2(18);
                StringQualifier rootScopeQualifier4 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList4 = CollectionsKt__CollectionsKt.emptyList();
                BeanDefinition beanDefinition4 = new BeanDefinition(rootScopeQualifier4, Reflection.getOrCreateKotlinClass(GetAuthorDetails.class), null, switchedLambda4, kind, emptyList4);
                new KoinDefinition(module, ComposeNodeHelper.registerFactory(beanDefinition4, module));
                a_2 switchedLambda5 = new a_2(19);
                StringQualifier rootScopeQualifier5 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList5 = CollectionsKt__CollectionsKt.emptyList();
                BeanDefinition beanDefinition5 = new BeanDefinition(rootScopeQualifier5, Reflection.getOrCreateKotlinClass(AuthorDetailViewModel.class), null, switchedLambda5, kind, emptyList5);
                new KoinDefinition(module, ComposeNodeHelper.registerFactory(beanDefinition5, module));
                return Unit.INSTANCE;
            }
            case 9:
                // Unlike most variants, variant 9 returns whatever the helper produces for the
                // Bitmap, not Unit.
                return com.velsarix.android.providers.a_2.a((Bitmap) p1);
            case 10:
                ((ContentDrawScope) p1).drawContent();
                return Unit.INSTANCE;
            case 11: {
                // Variant 11 never reads its argument and returns true for any input.
                AnchoredDraggableState.Companion companion = AnchoredDraggableState.Companion;
                return Boolean.TRUE;
            }
            case 12: {
                // Variants 12 to 16, 20 to 23, 27 and 28 accept every state value of their type by
                // returning true. A null argument also passes the cast and gets true.
                BackdropValue it = (BackdropValue) p1;
                float f = BackdropScaffoldKt.a;
                return Boolean.TRUE;
            }
            case 13: {
                BackdropValue it = (BackdropValue) p1;
                BackdropScaffoldState.Companion companion = BackdropScaffoldState.Companion;
                return Boolean.TRUE;
            }
            case 14: {
                BottomDrawerValue it = (BottomDrawerValue) p1;
                BottomDrawerState.Companion companion = BottomDrawerState.Companion;
                return Boolean.TRUE;
            }
            case 15: {
                BottomSheetValue it = (BottomSheetValue) p1;
                float f = BottomSheetScaffoldKt.a;
                return Boolean.TRUE;
            }
            case 16: {
                BottomSheetValue it = (BottomSheetValue) p1;
                BottomSheetState.Companion companion = BottomSheetState.Companion;
                return Boolean.TRUE;
            }
            case 17: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
                SemanticsPropertiesKt.setRole_kuIjeqM(semantics, Role.Companion.getButton_o7Vup1c());
                return Unit.INSTANCE;
            }
            case 18: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
                float f = ChipKt.a;
                // Variant 18 uses the Checkbox role, unlike variant 19, which sets Button.
                SemanticsPropertiesKt.setRole_kuIjeqM(semantics, Role.Companion.getCheckbox_o7Vup1c());
                return Unit.INSTANCE;
            }
            case 19: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
                float f = ChipKt.a;
                SemanticsPropertiesKt.setRole_kuIjeqM(semantics, Role.Companion.getButton_o7Vup1c());
                return Unit.INSTANCE;
            }
            case 20: {
                DismissValue it = (DismissValue) p1;
                DismissState.Companion companion = DismissState.Companion;
                return Boolean.TRUE;
            }
            case 21: {
                DrawerValue it = (DrawerValue) p1;
                float f = DrawerKt.a;
                return Boolean.TRUE;
            }
            case 22: {
                BottomDrawerValue bottomDrawerValue = (BottomDrawerValue) p1;
                float f = DrawerKt.a;
                return Boolean.TRUE;
            }
            case 23: {
                DrawerValue it = (DrawerValue) p1;
                DrawerState.Companion companion = DrawerState.Companion;
                return Boolean.TRUE;
            }
            case 24: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
                // Variants 24 and 26 cast the receiver but add no semantics properties.
                return Unit.INSTANCE;
            }
            case 25: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
                float f = FloatingActionButtonKt.a;
                SemanticsPropertiesKt.setRole_kuIjeqM(semantics, Role.Companion.getButton_o7Vup1c());
                return Unit.INSTANCE;
            }
            case 26: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
                return Unit.INSTANCE;
            }
            case 27: {
                ModalBottomSheetValue modalBottomSheetValue = (ModalBottomSheetValue) p1;
                float f = ModalBottomSheetKt.a;
                return Boolean.TRUE;
            }
            case 28: {
                ModalBottomSheetValue modalBottomSheetValue = (ModalBottomSheetValue) p1;
                ModalBottomSheetState.Companion companion = ModalBottomSheetState.Companion;
                return Boolean.TRUE;
            }
            default: {
                // The default branch still casts to SemanticsPropertyReceiver. An unknown variant
                // given any other type throws ClassCastException, while a receiver or null gets
                // Unit.
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
                float f = OutlinedTextFieldKt.a;
                return Unit.INSTANCE;
            }
        }
    }
}
