/*
 * Pairs a local and a remote NodeDefinitionProvider and decides, per node kind, how their
 * definitions combine. The local project definition is kept as it is. Group, zone and SolnoTix
 * definitions go through MergeHelper.merge with the local value first. The nested factory asks
 * both inner factories for a provider over the same NodeTree and wraps the pair in this class.
 */
package com.rensabex.talsania.iot.backup.export;

import merge.MergeHelper;

import app.model3.NodeTree;
import app.model3.Place;

public final class LocalPreferringNodeDefinitionProvider extends MergeNodeDefinitionProvider {

    public LocalPreferringNodeDefinitionProvider(NodeDefinitionProvider localProvider, NodeDefinitionProvider remoteProvider) {
        super(localProvider, remoteProvider);
    }

    public static final class LocalPreferringProviderFactory implements NodeDefinitionProvider.NodeDefinitionProviderFactory {
        private final NodeDefinitionProvider.NodeDefinitionProviderFactory localProviderFactory;
        private final NodeDefinitionProvider.NodeDefinitionProviderFactory remoteProviderFactory;

        public LocalPreferringProviderFactory(NodeDefinitionProvider.NodeDefinitionProviderFactory localProviderFactory,
                                              NodeDefinitionProvider.NodeDefinitionProviderFactory remoteProviderFactory) {
            this.localProviderFactory = localProviderFactory;
            this.remoteProviderFactory = remoteProviderFactory;
        }

        @Override
        public NodeDefinitionProvider create(NodeTree tree) {
            // Each call asks both factories for a provider for this tree, and the local one goes
            // into the first constructor slot.
            return new LocalPreferringNodeDefinitionProvider(localProviderFactory.create(tree), remoteProviderFactory.create(tree));
        }
    }

    /**
     * Keeps the local project definition as it is.
     */
    @Override
    public Place.Project mergeCommon(Place.Project localProject, Place.Project remoteProject) {
        // The remote project is never read, even when it is null. This is the only hook that
        // differs from MergingNodeDefinitionProvider.
        return localProject;
    }

    @Override
    public Place.Group2 mergeGroup(Place.Group2 localGroup, Place.Group2 remoteGroup) {
        // The result is cast back to Group2, so MergeHelper.merge must return that type for a
        // Group2 pair or a ClassCastException follows; the zone and SolnoTix hooks rely on the
        // same thing.
        return (Place.Group2) MergeHelper.merge(localGroup, remoteGroup);
    }

    @Override
    public Place.Zone2 mergeZone(Place.Zone2 localZone, Place.Zone2 remoteZone) {
        return (Place.Zone2) MergeHelper.merge(localZone, remoteZone);
    }

    @Override
    public Place.SolnoTix2 mergeSolnoTix(Place.SolnoTix2 localLightSensor, Place.SolnoTix2 remoteLightSensor) {
        return (Place.SolnoTix2) MergeHelper.merge(localLightSensor, remoteLightSensor);
    }
}
