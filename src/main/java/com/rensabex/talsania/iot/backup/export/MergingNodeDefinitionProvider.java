/*
 * Combines local and remote definitions of every node kind, including the project, through
 * MergeHelper.merge, with the local value passed first. The nested factory builds both inner
 * providers from one NodeTree and wraps them in this class. Unlike
 * LocalPreferringNodeDefinitionProvider, here the remote project definition can change the result.
 */
package com.rensabex.talsania.iot.backup.export;

import merge.MergeHelper;

import app.model3.NodeTree;
import app.model3.Place;

public final class MergingNodeDefinitionProvider extends MergeNodeDefinitionProvider {

    public MergingNodeDefinitionProvider(NodeDefinitionProvider localProvider, NodeDefinitionProvider remoteProvider) {
        super(localProvider, remoteProvider);
    }

    public static final class MergingProviderFactory implements NodeDefinitionProvider.NodeDefinitionProviderFactory {
        private final NodeDefinitionProvider.NodeDefinitionProviderFactory localProviderFactory;
        private final NodeDefinitionProvider.NodeDefinitionProviderFactory remoteProviderFactory;

        public MergingProviderFactory(NodeDefinitionProvider.NodeDefinitionProviderFactory localProviderFactory,
                                      NodeDefinitionProvider.NodeDefinitionProviderFactory remoteProviderFactory) {
            this.localProviderFactory = localProviderFactory;
            this.remoteProviderFactory = remoteProviderFactory;
        }

        @Override
        public NodeDefinitionProvider create(NodeTree tree) {
            // Builds a provider pair for each tree passed in. The order matters, because this
            // class's constructor takes local before remote.
            return new MergingNodeDefinitionProvider(localProviderFactory.create(tree), remoteProviderFactory.create(tree));
        }
    }

    @Override
    public Place.Project mergeCommon(Place.Project localProject, Place.Project remoteProject) {
        // The local project is the first argument here, as in every other hook, so whatever
        // precedence MergeHelper.merge gives its first argument goes to the local side.
        return (Place.Project) MergeHelper.merge(localProject, remoteProject);
    }

    @Override
    public Place.Group2 mergeGroup(Place.Group2 localGroup, Place.Group2 remoteGroup) {
        return (Place.Group2) MergeHelper.merge(localGroup, remoteGroup);
    }

    @Override
    public Place.Zone2 mergeZone(Place.Zone2 localZone, Place.Zone2 remoteZone) {
        return (Place.Zone2) MergeHelper.merge(localZone, remoteZone);
    }

    @Override
    public Place.SolnoTix2 mergeSolnoTix(Place.SolnoTix2 localSolnoTix,
                                                 Place.SolnoTix2 remoteSolnoTix) {
        // The cast relies on MergeHelper.merge returning a SolnoTix2 when given two of them.
        return (Place.SolnoTix2) MergeHelper.merge(localSolnoTix, remoteSolnoTix);
    }
}
