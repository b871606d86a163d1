/*
 * Declares the Dagger component tree for the application: a @Singleton root and nested
 * subcomponents for services, retained activity state, view models, activities, fragments, views
 * and fragment views. Each small builder module names one subcomponent as a child and binds its
 * Builder to the matching Hilt builder interface, so Hilt's component managers, reaching them
 * through the entry-point interfaces each component implements, can create children on demand. The
 * tree runs SingletonC to ServiceC and ActivityRetainedC, then ActivityRetainedC to ActivityC and
 * ViewModelC, then ActivityC to FragmentC and ViewC, then FragmentC to ViewWithFragmentC.
 * View-model string keys are gathered in ActivityRetainedC and their bindings in ViewModelC.
 */
package com.alvevik.application;

import com.community.application.SocialViewModel_HiltModules;
import com.community.di.SocialAppModule;
import com.community.viewModels.SocialCommunityViewModel_HiltModules;
import com.community.viewModels.SocialDashboardViewModel_HiltModules;
import com.community.viewModels.SocialDrawerViewModel_HiltModules;
import com.community.viewModels.SocialPostsViewModel_HiltModules;
import com.alvevik.MainActivity_GeneratedInjector;
import com.alvevik.WebViewActivity_GeneratedInjector;
import com.alvevik.di.DealAppModule;
import com.alvevik.viewmodels.DrawerViewModel_HiltModules;
import com.alvevik.viewmodels.EventsViewModel_HiltModules;
import com.alvevik.viewmodels.LoginViewModel_HiltModules;
import com.alvevik.viewmodels.OperationsViewModel_HiltModules;
import com.alvevik.viewmodels.OtpViewModel_HiltModules;
import com.alvevik.viewmodels.SignupViewModel_HiltModules;
import com.alvevik.viewmodels.TransactionsViewModel_HiltModules;
import com.alvevik.viewmodels.TwoFaViewModel_HiltModules;
import com.brilaria.application.TradeViewModal_HiltModules;
import com.brilaria.di.AppModule;
import com.brilaria.viewModels.InstrumentViewModel_HiltModules;
import com.brilaria.viewModels.PortfolioViewModel_HiltModules;
import com.brilaria.viewModels.WatchlistViewModel_HiltModules;
import com.brilaria.views.authorise.market.MarketViewModel_HiltModules;
import com.brilaria.views.authorise.market.alerts.AlertsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A collection of generated components.
 */
public final class DealApp_HiltComponents {
  /**
   * The class only groups nested component and module types, so it is never instantiated.
   */
  private DealApp_HiltComponents() {
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          DealAppModule.class,
          DealApp_HiltComponents.ActivityRetainedCBuilderModule.class,
          DealApp_HiltComponents.ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          SocialAppModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements DealApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Installed in SingletonC, this module makes ServiceC a direct child of the application
   * component, so service-scoped code can see the singleton bindings.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * SingletonC's ServiceComponentBuilderEntryPoint hands out a ServiceComponentBuilder, and this
     * binding makes that builder ServiceC.Builder; without it the service component could not be
     * built.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, this declares ActivityRetainedC as its child, so retained state sits
   * below the application scope and, per Hilt's component lifetimes, survives activity
   * configuration changes.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * The retained-component manager asks SingletonC's builder entry point for an
     * ActivityRetainedComponentBuilder, and this binding answers with ActivityRetainedC.Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Dagger implements this builder for ServiceC, and callers obtain it as
     * ServiceComponentBuilder through the binding above.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity retained.
   */
  @Subcomponent(
      modules = {
          AlertsViewModel_HiltModules.KeyModule.class,
          AppViewModel_HiltModules.KeyModule.class,
          DealApp_HiltComponents.ActivityCBuilderModule.class,
          DealApp_HiltComponents.ViewModelCBuilderModule.class,
          DrawerViewModel_HiltModules.KeyModule.class,
          EventsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          InstrumentViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MarketViewModel_HiltModules.KeyModule.class,
          OperationsViewModel_HiltModules.KeyModule.class,
          OtpViewModel_HiltModules.KeyModule.class,
          PortfolioViewModel_HiltModules.KeyModule.class,
          SignupViewModel_HiltModules.KeyModule.class,
          SocialCommunityViewModel_HiltModules.KeyModule.class,
          SocialDashboardViewModel_HiltModules.KeyModule.class,
          SocialDrawerViewModel_HiltModules.KeyModule.class,
          SocialPostsViewModel_HiltModules.KeyModule.class,
          SocialViewModel_HiltModules.KeyModule.class,
          TradeViewModal_HiltModules.KeyModule.class,
          TransactionsViewModel_HiltModules.KeyModule.class,
          TwoFaViewModel_HiltModules.KeyModule.class,
          WatchlistViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedC collects each view model's KeyModule, so the set of view-model names is
    // visible to the activity and view-model components below it. Each KeyModule listed there must
    // have a matching BindsModule listed in ViewModelC.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, this makes ViewModelC its child, so each view-model component
   * sees retained bindings such as the saved-state support and the view-model key set.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelC.Builder to ViewModelComponentBuilder, the type Hilt's view-model factory
     * uses to open a fresh ViewModelC for each view model it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the view model.
   */
  @Subcomponent(
      modules = {
          AlertsViewModel_HiltModules.BindsModule.class,
          AppViewModel_HiltModules.BindsModule.class,
          DrawerViewModel_HiltModules.BindsModule.class,
          EventsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InstrumentViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MarketViewModel_HiltModules.BindsModule.class,
          OperationsViewModel_HiltModules.BindsModule.class,
          OtpViewModel_HiltModules.BindsModule.class,
          PortfolioViewModel_HiltModules.BindsModule.class,
          SignupViewModel_HiltModules.BindsModule.class,
          SocialCommunityViewModel_HiltModules.BindsModule.class,
          SocialDashboardViewModel_HiltModules.BindsModule.class,
          SocialDrawerViewModel_HiltModules.BindsModule.class,
          SocialPostsViewModel_HiltModules.BindsModule.class,
          SocialViewModel_HiltModules.BindsModule.class,
          TradeViewModal_HiltModules.BindsModule.class,
          TransactionsViewModel_HiltModules.BindsModule.class,
          TwoFaViewModel_HiltModules.BindsModule.class,
          WatchlistViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // ViewModelC gathers each BindsModule, so its ViewModelFactoriesEntryPoint exposes a map of
    // view models keyed by the same class-name strings the KeyModules provide. The key set and
    // this map must therefore name the same classes.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, so activity components can reach the view-model key set and
   * other retained bindings. ActivityC injects both com.alvevik.MainActivity and
   * com.brilaria.MainActivity. The second is fully qualified because the simple names clash.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager reaches this builder through ActivityRetainedC's
     * ActivityComponentBuilderEntryPoint to create an ActivityC for each activity.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @Subcomponent(
      modules = {
          DealApp_HiltComponents.FragmentCBuilderModule.class,
          DealApp_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      com.brilaria.MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Because ActivityC implements each activity injector interface, one component type serves all
    // three activities. Its DefaultViewModelFactories and creator entry points let those
    // activities obtain Hilt's view-model factory.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC, this makes ViewC a child of the activity component, so plain views get
   * activity-level bindings but none of a fragment's.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * This binding supplies the ViewComponentBuilder behind ActivityC's
     * ViewComponentBuilderEntryPoint, so a view hosted directly by an activity can build its
     * ViewC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, this places FragmentC between the activity component and the
   * fragment-view component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * ActivityC exposes FragmentComponentBuilder through FragmentComponentBuilderEntryPoint, and
     * this binding makes it FragmentC.Builder, so each fragment that needs a component can get
     * one.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the view.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewC lists no modules, so it adds no bindings of its own and relies on those inherited from
     * the activity component.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @Subcomponent(
      modules = DealApp_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public static abstract class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * FragmentC also implements DefaultViewModelFactories.FragmentEntryPoint, which gives
     * fragments the view-model factory. It also implements the entry point that builds
     * ViewWithFragmentC for views inside a fragment.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment's view.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * ViewWithFragmentC lists no modules, so it reuses the fragment and activity bindings above
     * it.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installed only in FragmentC, so a fragment-view component always has a fragment parent, unlike
   * ViewC, whose parent is the activity.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Lets FragmentC's ViewWithFragmentComponentBuilderEntryPoint return ViewWithFragmentC.Builder
     * as the Hilt builder type.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
